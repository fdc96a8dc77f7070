/*
 * Fires when app state's close-dialog timestamp is recent and the event history shows dialog
 * changes. The window is 1000 ms, widened to 1500 ms when a dialog event happened in the last 2500
 * ms.
 */
package com.jalvibex.library.capture.condition;

import com.jalvibex.library.ActivityTracker;
import com.jalvibex.library.ServiceRegistry;
import com.jalvibex.library.events.EventHistory;

public class CloseDialogCondition implements Condition {

    @Override
    public boolean shouldTrigger(EventHistory chain, ActivityTracker context, boolean viewChanged, boolean invalidateCache) {
        boolean shouldTrigger = false;

        long now = System.currentTimeMillis();

        long allowedInactivityPeriod = 1000L;

        if (chain.hasDialogEventSince(now - 2500L))
        {
            allowedInactivityPeriod = 1500L;
        }

        ServiceRegistry services = ServiceRegistry.getInstance();

        // For example, a close 1200 ms ago fires only when the wider window applies. The
        // dialog-change check runs only after the time test passes.
        if (now - services.appState.getLastCloseDialogTimestamp() < allowedInactivityPeriod && chain.hasDialogChanges(true)) {
            shouldTrigger = true;
        }

        return shouldTrigger;
    }

    @Override
    public boolean isMandatory() {
        return false;
    }
}
