/*
 * Error whose getStackTrace returns a supplied array, such as another thread's stack, instead of
 * its own.
 */
package com.jalvibex.library.crash;

public class StackTraceError extends Error {

    private final StackTraceElement[] stackTrace;

    public StackTraceError(StackTraceElement[] stackTrace) {
        this.stackTrace = stackTrace;
    }

    @Override
    public StackTraceElement [] getStackTrace() {
        return stackTrace;
    }
}
