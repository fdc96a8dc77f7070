/*
 * Base for frame recorders: holds the sink that receives frames and works out how long to wait
 * before the next capture.
 */
package com.jalvibex.library.capture;

import androidx.annotation.NonNull;

import com.jalvibex.library.ServiceRegistry;
import com.jalvibex.library.data.FrameRate;

abstract class FrameRecorderBase {

    protected final FrameSink context;

    protected FrameRecorderBase(@NonNull final FrameSink context) {
        this.context = context;
    }

    /**
     * Starts from the configured frame duration, with 100 passed as the second argument; when a
     * timestamp is given, returns three times the time elapsed since it if that is larger. For
     * example, a 50 ms fixed delay with 40 ms elapsed gives max(50, 120) = 120.
     */
    protected static long computeFrameDelay(final Long emulatedTimestamp) {
        long fixedDelay = FrameRate.getFrameDurationMs(ServiceRegistry.getInstance().getOptions().getFrameRate(), 100);
        if (emulatedTimestamp != null) {
            return Math.max(fixedDelay, Math.round(3.0 * (System.currentTimeMillis() - emulatedTimestamp)));
        }
        return fixedDelay;
    }
}
