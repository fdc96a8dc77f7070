/*
 * Fires on recent input: a keyboard event in the last 150 ms, or touch and keyboard events in the
 * last 500 ms. Both windows end at the same single clock reading.
 */
package com.jalvibex.library.capture.condition;

import com.jalvibex.library.ActivityTracker;
import com.jalvibex.library.events.EventHistory;

public class CombinedCondition implements Condition {
    @Override
    public boolean shouldTrigger(EventHistory chain, ActivityTracker context, boolean viewChanged, boolean invalidateCache) {
        boolean shouldTrigger;

        long now = System.currentTimeMillis();

        boolean hasKeyboardEventClass = chain.hasKeyboardEventSince(now - 150L);
        boolean hasTouchAndKeyboardClasses = chain.hasTouchAndKeyboardEventSince(now - 500L);

        shouldTrigger = hasKeyboardEventClass || hasTouchAndKeyboardClasses;

        return shouldTrigger;
    }

    @Override
    public boolean isMandatory() {
        return false;
    }
}
