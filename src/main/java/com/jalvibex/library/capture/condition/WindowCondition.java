/*
 * Fires when the event history has a window event from the last 500 ms. Activity state and both
 * flags are not consulted.
 */
package com.jalvibex.library.capture.condition;

import com.jalvibex.library.ActivityTracker;
import com.jalvibex.library.events.EventHistory;

public class WindowCondition implements Condition {
    @Override
    public boolean shouldTrigger(EventHistory chain, ActivityTracker context, boolean viewChanged, boolean invalidateCache) {
        return chain.hasWindowEventSince(System.currentTimeMillis() - 500L);
    }

    @Override
    public boolean isMandatory() {
        return false;
    }
}
