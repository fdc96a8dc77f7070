package com.jalvibex.library.data;

/**
 * Frames per second to capture.
 */
public class FrameRate {
    public final int fps;

    public FrameRate(int fps) {
        this.fps = fps;
    }

    /** One frame's duration; defaultMs when no rate is set. */
    public static long getFrameDurationMs(FrameRate frameRate, int defaultMs) {
        // Uses integer division: 30 fps gives 33 ms, and rates above 1000 give 0.
        return frameRate == null || frameRate.fps <= 0 ? defaultMs : 1000L / frameRate.fps;
    }
}
