package com.jalvibex.library.util;

import android.util.Log;

/**
 * The SDK's logcat output, under tags "Jalvibex/<tag>". Internal messages (the SDK's own
 * diagnostics) go out at debug level.
 */
public class Logger {
    private static String tag(String tag) {
        return "Jalvibex/" + tag;
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag(tag), message, error);
    }

    public static void warning(String tag, String message) {
        Log.w(tag(tag), message);
    }

    public static void info(String tag, String message, boolean internal) {
        if (internal) {
            Log.d(tag(tag), message);
        } else {
            Log.i(tag(tag), message);
        }
    }
}
