/*
 * Fires when app state says the app came to the foreground under 1000 ms ago and the event history
 * reports foreground changes.
 */
package com.jalvibex.library.capture.condition;

import com.jalvibex.library.ActivityTracker;
import com.jalvibex.library.ServiceRegistry;
import com.jalvibex.library.events.EventHistory;

public class ForegroundCondition implements Condition {
    @Override
    public boolean shouldTrigger(EventHistory chain, ActivityTracker context, boolean viewChanged, boolean invalidateCache) {
        long now = System.currentTimeMillis();
        ServiceRegistry services = ServiceRegistry.getInstance();

        // The history is consulted only when the time test passes.
        return now - services.appState.getLastAppGoToForegroundTimestamp() < 1000L && chain.hasForegroundChanges();
    }

    @Override
    public boolean isMandatory() {
        return false;
    }
}
