/*
 * Checks each recording trigger condition against an event history and the activity tracker.
 * Set-up starts the registry and two activities, keeping the second one as the top activity, and
 * reports two window closes to the app state. Each event condition must stay quiet on an empty
 * history and fire once its event is added at the current time. The focus condition must fire only
 * after the top activity's window loses focus.
 */
package com.jalvibex.library.capture.condition;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.jalvibex.library.ServiceRegistry;
import com.jalvibex.library.events.EventHistory;
import com.jalvibex.library.events.EventHistory.Type;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ConditionsTest {
    private ServiceRegistry registry;
    private ActivityController<Activity> top;

    @Before
    public void setUp() {
        registry = ServiceRegistry.init(RuntimeEnvironment.getApplication());
        // Only the second activity is kept; it is the one whose focus and context the tests use.
        Robolectric.buildActivity(Activity.class).setup();
        top = Robolectric.buildActivity(Activity.class).setup();
        // Reported once with each flag value, so the app state has seen both kinds of window close
        // before any condition is queried.
        registry.appState.onWindowClosed(true);
        registry.appState.onWindowClosed(false);
    }

    /**
     * Only the history and the viewChanged flag vary between tests; the tracker always comes from
     * the registry and the last argument is always true.
     */
    private boolean triggers(Condition condition, EventHistory history, boolean viewChanged) {
        return condition.shouldTrigger(history, registry.getActivityTracker(), viewChanged, true);
    }

    /** Does not trigger on an empty history; triggers once the event is recorded now. */
    private void assertTriggersOn(Condition condition, Type type, Context context) {
        EventHistory history = new EventHistory();
        // The condition's class name labels a failure, so the message names the condition that
        // failed.
        assertFalse(condition.getClass().getSimpleName(), triggers(condition, history, false));
        // Stamped with the current time, so a condition that looks only at recent events still
        // sees it.
        history.add(type, System.currentTimeMillis(), context);
        assertTrue(condition.getClass().getSimpleName(), triggers(condition, history, false));
    }

    @Test
    public void eachEventConditionTriggersOnItsEventOnly() {
        assertTriggersOn(new RecentEventCondition(), Type.Scroll, null);
        assertTriggersOn(new WindowCondition(), Type.Window, null);
        assertTriggersOn(new CombinedCondition(), Type.Keyboard, null);
        assertTriggersOn(new TouchCondition(), Type.Touch, null);
        assertTriggersOn(new CloseDialogCondition(), Type.DialogClose, null);
        assertTriggersOn(new CloseNotOnlyDialogCondition(), Type.Window, null);
        assertTriggersOn(new ForegroundCondition(), Type.Foreground, null);
        // ContextCondition alone gets the top activity as the event's context; every other call
        // passes null.
        assertTriggersOn(new ContextCondition(), Type.ContextChange, top.get());
    }

    @Test
    public void focusConditionTriggersWhenTheAppWindowLosesFocus() {
        FocusCondition condition = new FocusCondition();
        EventHistory history = new EventHistory();
        // Focus is read from the activity tracker, not the history, which stays empty; viewChanged
        // is true for both checks.
        top.windowFocusChanged(true);
        assertFalse(triggers(condition, history, true));
        top.windowFocusChanged(false);
        assertTrue(triggers(condition, history, true));
    }
}
