package com.ixtero.virtuegarden_android.weight.contacts;

import android.os.Build;

import java.text.Collator;
import java.util.Locale;

/**
 * First letters of the pinyin of Chinese text, e.g. "张三" gives "ZS". Chinese characters are
 * placed by the platform's Chinese (pinyin) collation; other characters are kept as they are.
 */
public class Cn2Spell {
    private static final String LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";
    /** The first character, in pinyin collation order, of each initial in LETTERS. */
    private static final String BOUNDARIES = "阿八嚓哒妸发旮哈讥咔垃痳拏噢妑七呥仨他哇夕丫帀";

    private static android.icu.text.AlphabeticIndex.ImmutableIndex<Object> sIndex;
    private static Collator sCollator;

    public static String getPinYinHeadChar(String str) {
        if (str == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            sb.append(isHan(c) ? headLetter(c) : c);
        }
        return sb.toString();
    }

    private static boolean isHan(char c) {
        return Character.UnicodeBlock.of(c) == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS;
    }

    private static synchronized char headLetter(char c) {
        String s = String.valueOf(c);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (sIndex == null) {
                sIndex = new android.icu.text.AlphabeticIndex<Object>(android.icu.util.ULocale.SIMPLIFIED_CHINESE)
                        .buildImmutableIndex();
            }
            String label = sIndex.getBucket(sIndex.getBucketIndex(s)).getLabel();
            return label.length() == 1 && label.charAt(0) >= 'A' && label.charAt(0) <= 'Z' ? label.charAt(0) : c;
        }
        if (sCollator == null) {
            sCollator = Collator.getInstance(Locale.CHINA);
        }
        if (sCollator.compare(s, String.valueOf(BOUNDARIES.charAt(0))) < 0) {
            return c;
        }
        for (int i = BOUNDARIES.length() - 1; i >= 0; i--) {
            if (sCollator.compare(s, String.valueOf(BOUNDARIES.charAt(i))) >= 0) {
                return LETTERS.charAt(i);
            }
        }
        return c;
    }
}
