/*
 * String helpers for null-or-empty checks, locale-aware upper-casing and the system line
 * separator.
 */
package com.jalvibex.library.util;

import android.content.Context;

public class StringUtils {
    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /** Upper-cases with the locale of the context's configuration. */
    public static String toUpperCase(Context context, String text) {
        // A null text gives null; the locale matters: under a Turkish locale, for example, i
        // upper-cases to a dotted İ.
        return text == null ? null : text.toUpperCase(context.getResources().getConfiguration().locale);
    }

    public static String getLineSeparator() {
        return System.lineSeparator();
    }
}
