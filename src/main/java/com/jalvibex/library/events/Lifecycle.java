package com.jalvibex.library.events;

/**
 * A part of the SDK that runs between start and stop.
 */
public interface Lifecycle {
    void start();

    void stop();
}
