/*
 * Lists the two capture modes used when looking up video size and status bar height.
 */
package com.jalvibex.library.capture;

public enum CaptureMode {
    Video, SingleFrame
}
