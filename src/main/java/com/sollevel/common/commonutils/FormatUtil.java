package com.sollevel.common.commonutils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Input format checks.
 */
public class FormatUtil {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /**
     * An 11-digit mainland mobile number (1, then 3-9, then nine digits).
     */
    public static boolean isMobileNO(String mobile) {
        return !TextUtils.isEmpty(mobile) && MOBILE.matcher(mobile).matches();
    }

    public static boolean isEmail(String email) {
        return !TextUtils.isEmpty(email) && EMAIL.matcher(email).matches();
    }

    /**
     * True when the text has an upper-case letter, a lower-case letter, a digit and a character
     * that is none of these (length is the caller's check).
     */
    public static boolean isContainAll(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        boolean upper = false, lower = false, digit = false, special = false;
        for (char c : str.toCharArray()) {
            if (c >= 'A' && c <= 'Z') {
                upper = true;
            } else if (c >= 'a' && c <= 'z') {
                lower = true;
            } else if (c >= '0' && c <= '9') {
                digit = true;
            } else if (!Character.isWhitespace(c)) {
                special = true;
            }
        }
        return upper && lower && digit && special;
    }
}
