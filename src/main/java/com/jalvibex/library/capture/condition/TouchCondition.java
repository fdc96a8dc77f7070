/*
 * Fires on touches and scrolling measured against a cached reference time. A call with
 * invalidateCache set stores now, the tracker's interaction flag and whether a scroll happened in
 * the last 1000 ms. Later calls measure against that stored snapshot.
 */
package com.jalvibex.library.capture.condition;

import com.jalvibex.library.ActivityTracker;
import com.jalvibex.library.ServiceRegistry;
import com.jalvibex.library.events.EventHistory;

public class TouchCondition implements Condition {
    private long lastTouchTime;
    private boolean wasTouched;
    private boolean wasScrolling;

    @Override
    public boolean shouldTrigger(EventHistory chain, ActivityTracker context, boolean viewChanged, boolean invalidateCache) {
        boolean shouldTrigger = false;

        long now = System.currentTimeMillis();
        ServiceRegistry services = ServiceRegistry.getInstance();

        if (invalidateCache)
        {
            lastTouchTime = now;
            wasTouched = services.getActivityTracker().isUserInteracting();
            wasScrolling = chain.hasScrollSince(now - 1000L);
        }

        boolean hasTouch = chain.hasTouchSince(now - 300L);
        boolean touchedRecently = now - lastTouchTime < 700L;
        boolean supposeToScroll = now - lastTouchTime < 1500L;

        // For example, with a snapshot 1000 ms old and scrolling seen, it fires. Without
        // scrolling, it needs a touch in the last 300 ms and wasTouched, since 1000 is over 700
        // but under 1500.
        if ((wasScrolling && now - lastTouchTime < 1500L) || (hasTouch && (touchedRecently || (wasTouched && supposeToScroll)))) {
            shouldTrigger = true;
        }

        return shouldTrigger;
    }

    @Override
    public boolean isMandatory() {
        return false;
    }
}
