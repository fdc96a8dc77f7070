/*
 * Contract for capture triggers: shouldTrigger decides from event history and activity state, and
 * isMandatory marks a required condition.
 */
package com.jalvibex.library.capture.condition;

import com.jalvibex.library.ActivityTracker;
import com.jalvibex.library.events.EventHistory;

public interface Condition {
    public boolean shouldTrigger(EventHistory chain, ActivityTracker context, boolean viewChanged, boolean invalidateCache);

    public boolean isMandatory();
}
