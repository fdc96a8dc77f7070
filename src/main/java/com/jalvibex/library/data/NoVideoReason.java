package com.jalvibex.library.data;

/** Why a session has no video. */
public enum NoVideoReason {
    /**
     * updateNoVideoReason sets one of these only when no reason is present yet.
     */
    MediaProjectionUnsupported, UnsupportedDevice, NoVideoRecorded, VideoNotMerged
}
