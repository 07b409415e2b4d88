/*
 * Each call is a no-op unless LogUtils debugging is on. Otherwise the text is pretty-printed when
 * it parses as JSON and logged line by line between box borders.
 */
package com.sollevel.common.commonutils;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

/**
 * Logs a JSON text indented, under a header line, when LogUtils debugging is on.
 */
public class PrintJsonUtil {

    public static void printJson(String tag, String msg, String headString) {
        if (!LogUtils.isDebug()) {
            return;
        }
        String message;
        try {
            // Parses and re-serializes with PrettyFormat to get indentation. Text that fastjson
            // cannot parse is logged as it came.
            message = JSON.toJSONString(JSON.parse(msg), SerializerFeature.PrettyFormat);
        } catch (Exception e) {
            message = msg;
        }
        Log.d(tag, "╔═══════════════════════════════════════════");
        if (!TextUtils.isEmpty(headString)) {
            Log.d(tag, "║ " + headString);
        }
        if (message != null) {
            // Each line is logged as its own entry, so every line carries the border prefix.
            for (String line : message.split("\n")) {
                Log.d(tag, "║ " + line);
            }
        }
        Log.d(tag, "╚═══════════════════════════════════════════");
    }
}
