/*
 * Mandatory condition that fires when at least two activities are tracked and the event history
 * reports context changes for the top activity.
 */
package com.jalvibex.library.capture.condition;

import android.content.Context;

import com.jalvibex.library.ActivityTracker;
import com.jalvibex.library.events.EventHistory;

public class ContextCondition implements Condition {
    @Override
    public boolean shouldTrigger(EventHistory chain, ActivityTracker context, boolean viewChanged, boolean invalidateCache) {
        // With fewer than two activities the history is never queried, because && short-circuits.
        return context.getActivityCount() >= 2 && chain.hasContextChanges((Context) context.getTopActivity());
    }

    @Override
    public boolean isMandatory() {
        return true;
    }
}
