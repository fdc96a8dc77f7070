package com.jalvibex.library.timing;

/**
 * The interval and the edges (Both: leading and trailing) of a throttle on drawing work.
 */
public class Throttle {
    public enum ThrottleMode { Both }

    /**
     * Milliseconds between runs; both fields are final, so a throttle never changes.
     */
    public final long intervalMs;
    public final ThrottleMode mode;

    public Throttle(long intervalMs, ThrottleMode mode) {
        this.intervalMs = intervalMs;
        this.mode = mode;
    }
}
