package com.jalvibex.library.capture;

/**
 * Tells a recorder whether frames are wanted now.
 */
interface FrameGate {
    /**
     * False means no frames are wanted at this moment.
     */
    boolean isRecording();
}
