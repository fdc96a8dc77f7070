package com.jalvibex.library.util;

public class IoUtils {
    /** Closes a non-null resource, ignoring failures. */
    public static void closeSilently(AutoCloseable closeable) {
        // Fits finally blocks: a close failure never replaces an exception already thrown.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
                // nothing left to release
            }
        }
    }
}
