/*
 * Fires when app state's close-not-only-dialog timestamp is under 1000 ms old and the event
 * history reports window changes.
 */
package com.jalvibex.library.capture.condition;

import com.jalvibex.library.ActivityTracker;
import com.jalvibex.library.ServiceRegistry;
import com.jalvibex.library.events.EventHistory;

public class CloseNotOnlyDialogCondition implements Condition {
    @Override
    public boolean shouldTrigger(EventHistory chain, ActivityTracker context, boolean viewChanged, boolean invalidateCache) {
        boolean shouldTrigger = false;

        long now = System.currentTimeMillis();
        ServiceRegistry services = ServiceRegistry.getInstance();

        // A timestamp later than now gives a negative difference, which also passes this test. The
        // window check is skipped when the time test fails.
        if (now - services.appState.getCloseNotOnlyDialogTimestamp()  < 1000L && chain.hasWindowChanges()) {
            shouldTrigger = true;
        }

        return shouldTrigger;
    }

    @Override
    public boolean isMandatory() {
        return false;
    }
}
