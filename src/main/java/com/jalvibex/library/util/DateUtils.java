/*
 * Formats epoch milliseconds as UTC timestamp text.
 */
package com.jalvibex.library.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {
    /** ISO 8601 in UTC, with milliseconds: 2020-01-31T12:00:00.000Z. */
    public static String formatDate(long timeMs) {
        // A new formatter on each call, as SimpleDateFormat holds mutable state and is not safe to
        // share between threads; Locale.US keeps the digits ASCII.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(timeMs));
    }
}
