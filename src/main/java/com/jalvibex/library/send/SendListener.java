package com.jalvibex.library.send;

import com.jalvibex.library.data.GenerationInfo;
import com.jalvibex.library.data.SendBundleInfo;

/** Follows PrepareAndSendBundleTask: each generation's new state, and each failure. */
public interface SendListener {
    /**
     * Receives the generation whose state has just changed; read its new state from it.
     */
    void onStateChanged(GenerationInfo generationInfo);

    /** sendBundleInfo and error may be null. */
    void onError(GenerationInfo generationInfo, SendBundleInfo sendBundleInfo, Throwable error);
}
