package com.jalvibex.library.capture.buffer;

import com.jalvibex.library.ServiceRegistry;
import com.jalvibex.library.util.DeviceInfoProvider;

/**
 * The display state a frame was taken in; the frame is valid while an activity is resumed.
 */
public class FrameInfo {
    public int rotation;
    public int orientation;
    private boolean valid;

    /**
     * Reads the rotation, orientation and activity state again on each call; call it when the
     * frame is taken.
     */
    public void update(ServiceRegistry registry) {
        final DeviceInfoProvider deviceInfo = registry.getDeviceInfoProvider();
        rotation = deviceInfo.getScreenRotation(registry.getApplication());
        orientation = deviceInfo.getOrientation(registry.getContext());
        // With no current activity there is no resumed screen, so the frame is marked invalid.
        valid = registry.getActivityTracker().getCurrentActivity() != null;
    }

    public boolean isValid() {
        return valid;
    }
}
