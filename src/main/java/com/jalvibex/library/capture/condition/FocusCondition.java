/*
 * Applies only in video mode V2 and in portrait orientation. It reads whether the app window has
 * focus and stores that in app state as a side effect. It fires when focus is lost, or when focus
 * was recorded under 150 ms ago and the caller reports no view change.
 */
package com.jalvibex.library.capture.condition;

import android.content.Context;
import android.content.res.Configuration;

import com.jalvibex.library.ActivityTracker;
import com.jalvibex.library.ServiceRegistry;
import com.jalvibex.library.data.InternalVideoMode;
import com.jalvibex.library.events.EventHistory;
import com.jalvibex.library.util.DeviceInfoProvider;
import com.jalvibex.library.util.gui.ViewUtils;

/**
 * input has focus
 * on device orientation = portrait
 */
public class FocusCondition implements Condition {
    @Override
    public boolean shouldTrigger(EventHistory chain, ActivityTracker context, boolean viewChanged, boolean invalidateCache) {
        ServiceRegistry services = ServiceRegistry.getInstance();

        if (services.getConfiguration().getVideoMode() != InternalVideoMode.V2) {
            return false;
        }

        DeviceInfoProvider deviceInfo = services.getDeviceInfoProvider();
        Context jalvibexContext = services.getContext();

        int deviceOrientation = deviceInfo.getOrientation(services.getContext());

        boolean shouldTrigger = false;
        boolean hasAppFocus = ViewUtils.hasAppWindowFocus(jalvibexContext);

        // This write happens on every V2 call, even in landscape and even when the result is
        // false.
        ServiceRegistry.getInstance().appState.setAppWindowHasFocus(hasAppFocus);

        boolean recordedRecently = System.currentTimeMillis() - ServiceRegistry.getInstance().appState.getLastAppWindowFocusedTimestamp() < 150L;

        // For example, in portrait with viewChanged false and a focus timestamp 100 ms old, it
        // fires. With viewChanged true, it fires only when the window lacks focus.
        if (deviceOrientation == Configuration.ORIENTATION_PORTRAIT &&
                (
                        (!viewChanged && recordedRecently) ||
                                !hasAppFocus)) {
            shouldTrigger = true;
        }

        return shouldTrigger;
    }

    @Override
    public boolean isMandatory() {
        return false;
    }
}
