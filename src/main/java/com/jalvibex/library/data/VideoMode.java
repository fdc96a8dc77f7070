package com.jalvibex.library.data;

/** Video recording modes offered in the SDK's launch options. */
public enum VideoMode {
    /**
     * Holds the same single mode as InternalVideoMode.
     */
    V2
}
