package com.jalvibex.library.util;

import android.util.Log;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's logcat output, under tags "Jalvibex/<tag>". Internal messages (the SDK's own
 * diagnostics) go out at debug level. The last 500 lines are also kept for the internal-log
 * stream of a report.
 */
public class Logger {
    private static final int KEPT_LINES = 500;
    private static final ArrayDeque<String> lines = new ArrayDeque<>();

    private static String tag(String tag) {
        return "Jalvibex/" + tag;
    }

    private static void keep(char level, String tag, String message, Throwable error) {
        synchronized (lines) {
            // The oldest line goes first, so at most KEPT_LINES (500) lines stay.
            if (lines.size() == KEPT_LINES) {
                lines.removeFirst();
            }
            // Kept lines carry the full "Jalvibex/" tag, as logcat shows it.
            lines.add(level + "/" + tag(tag) + ": " + message + (error == null ? "" : " " + error));
        }
    }

    /** The kept lines, oldest first, in logcat's "level/tag: message" form. */
    public static List<String> getKeptLines() {
        synchronized (lines) {
            // A copy, so callers can iterate while other threads keep logging.
            return new ArrayList<>(lines);
        }
    }

    public static void error(String tag, String message, Throwable error) {
        keep('E', tag, message, error);
        Log.e(tag(tag), message, error);
    }

    public static void warning(String tag, String message) {
        keep('W', tag, message, null);
        Log.w(tag(tag), message);
    }

    public static void warn(String tag, String message) {
        warning(tag, message);
    }

    public static void info(String tag, String message) {
        info(tag, message, false);
    }

    public static void info(String tag, String message, boolean internal) {
        // Internal lines are kept as D even from info; others as I.
        keep(internal ? 'D' : 'I', tag, message, null);
        if (internal) {
            Log.d(tag(tag), message);
        } else {
            Log.i(tag(tag), message);
        }
    }

    /** Debug output; internal as for info. */
    public static void debug(String tag, String message, boolean internal) {
        // Internal lines are kept as D; others as V and sent at verbose level.
        keep(internal ? 'D' : 'V', tag, message, null);
        if (internal) {
            Log.d(tag(tag), message);
        } else {
            Log.v(tag(tag), message);
        }
    }
}
