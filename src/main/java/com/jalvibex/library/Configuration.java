package com.jalvibex.library;

import com.jalvibex.library.util.ScreenSize;

/** What the send tasks read of the SDK's options (ServiceRegistry.Options). */
public interface Configuration {
    /** Names the session's video fragments (<id>_<start ms>.mp4) and its merged video. */
    String getSessionId();

    /** Seconds of video, at most, that a report carries. */
    long getMaxRecordingDuration();

    /**
     * The recorded frame size, taken from the device's screen in video capture mode.
     */
    ScreenSize getVideoAttrs();
}
