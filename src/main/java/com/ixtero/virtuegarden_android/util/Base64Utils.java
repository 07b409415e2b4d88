package com.ixtero.virtuegarden_android.util;

import android.util.Base64;

/**
 * Base64 decoding of the text fields the server sends encrypted.
 */
public class Base64Utils {

    public static byte[] decode(String str) {
        return Base64.decode(str, Base64.DEFAULT);
    }
}
