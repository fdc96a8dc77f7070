package com.jalvibex.library.data;

/** Video recording modes the capture code distinguishes. */
public enum InternalVideoMode {
    /**
     * V2 is the only mode.
     */
    V2
}
