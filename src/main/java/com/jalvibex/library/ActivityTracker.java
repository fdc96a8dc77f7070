/*
 * Tracks the app's activities from their lifecycle callbacks, each of which updates this object's
 * state under its own lock. Creation and resumption set the top activity, resumption also sets the
 * current one, and destruction falls back to the newest surviving activity. A counter of started
 * activities calls the app state's foreground hook when it rises from zero. On each resume, the
 * window's callback is wrapped in a proxy that records whether a touch is in progress, and a pause
 * clears that flag.
 */
package com.jalvibex.library;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;

/**
 * Follows the application's activities through its lifecycle callbacks: the live ones, the top
 * (latest created or resumed) one, the resumed one, the app coming to the foreground, and whether a
 * touch is in progress in the resumed window.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    private final ServiceRegistry.AppState appState;
    private final ArrayList<Activity> activities = new ArrayList<>();
    private Activity topActivity;
    private Activity currentActivity;
    private int startedCount;
    /**
     * Volatile because the touch proxy writes it and isUserInteracting reads it, both without
     * taking the lock.
     */
    private volatile boolean userInteracting;

    ActivityTracker(ServiceRegistry.AppState appState) {
        this.appState = appState;
    }

    public synchronized int getActivityCount() {
        return activities.size();
    }

    public synchronized Activity getTopActivity() {
        return topActivity;
    }

    /** The resumed activity, or null while none is. */
    public synchronized Activity getCurrentActivity() {
        return currentActivity;
    }

    public boolean isUserInteracting() {
        return userInteracting;
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
        topActivity = activity;
    }

    @Override
    public synchronized void onActivityStarted(Activity activity) {
        // Post-increment tests the old value, so only the start that lifts the count from 0 to 1
        // stamps the foreground time. A start that arrives while another activity is still started
        // only raises the count.
        if (startedCount++ == 0) {
            appState.onForeground();
        }
    }

    @Override
    public synchronized void onActivityResumed(Activity activity) {
        topActivity = activity;
        currentActivity = activity;
        watchTouches(activity.getWindow());
    }

    @Override
    public synchronized void onActivityPaused(Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
        userInteracting = false;
    }

    @Override
    public synchronized void onActivityStopped(Activity activity) {
        // Clamped at zero so an unmatched stop cannot drive the count negative. At -1, the next
        // start would test -1 against 0 and skip onForeground.
        startedCount = Math.max(0, startedCount - 1);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
        if (topActivity == activity) {
            // The list keeps creation order, so the last element is the newest activity still
            // alive.
            topActivity = activities.isEmpty() ? null : activities.get(activities.size() - 1);
        }
    }

    /**
     * Wraps the window's callback once, so its touch events tell whether a finger is down.
     */
    private void watchTouches(Window window) {
        final Window.Callback callback = window == null ? null : window.getCallback();
        // Skips a callback that is already a proxy, so resuming the same window again does not
        // stack wrappers.
        if (callback == null || Proxy.isProxyClass(callback.getClass())) {
            return;
        }
        window.setCallback((Window.Callback) Proxy.newProxyInstance(Window.Callback.class.getClassLoader(),
                new Class<?>[]{Window.Callback.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        if ("dispatchTouchEvent".equals(method.getName())) {
                            final int action = ((MotionEvent) args[0]).getActionMasked();
                            // A down or move marks the touch as in progress. Only up or cancel
                            // ends it.
                            userInteracting = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
                        }
                        try {
                            return method.invoke(callback, args);
                        } catch (InvocationTargetException ex) {
                            // Rethrows the callback's own exception, so the window sees it rather
                            // than the reflection wrapper.
                            throw ex.getCause();
                        }
                    }
                }));
    }
}
