package com.jalvibex.library.events;

/** Log levels offered in the SDK's launch options. */
public enum JalvibexLogLevel {
    Debug
}
