package com.jalvibex.library;

/**
 * The SDK's public constants: the logcat tag of its user-facing messages and its version (this
 * fragment's own number; the tree does not name the original's).
 */
public class Jalvibex {
    public static final String TAG = "Jalvibex";
    /**
     * SessionManager.getSdkVersion reports this, so sessions and issues carry it.
     */
    public static final String VERSION = "1.0";
}
