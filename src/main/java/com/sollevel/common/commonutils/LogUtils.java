package com.sollevel.common.commonutils;

/**
 * Debug logging switch for the library's log helpers (PrintJsonUtil).
 */
public class LogUtils {
    private static boolean DEBUG_ENABLE = false;

    public static void logInit(boolean debug) {
        DEBUG_ENABLE = debug;
    }

    public static boolean isDebug() {
        return DEBUG_ENABLE;
    }
}
