/*
 * Detects a stalled main thread by posting a counter increment to it, then checking every 2000 ms
 * on the registry's scheduled executor whether the counter moved. Five unchanged checks in a row
 * report the main thread's current stack by throwing a StackTraceError on a new thread. start and
 * stop schedule and cancel the check, and both reset the counters.
 */
package com.jalvibex.library.crash;

import android.os.Debug;
import android.os.Looper;

import com.jalvibex.library.ServiceRegistry;
import com.jalvibex.library.events.Lifecycle;
import com.jalvibex.library.util.ThreadUtils;

import java.util.concurrent.TimeUnit;

public class AnrWatchdog implements Lifecycle {
    private static final String logTag = "b";

    private boolean enabled;

    private int tick;
    private int lastTick;
    private int stallCount;

    private final Runnable checkTask = new Runnable() {
        @Override
        public void run() {
            final boolean isTickGonnaBePosted;
            final boolean isAnrDetected;

            synchronized (this) {
                // An unchanged tick means the last posted increment has not run yet, so no new one
                // is posted while the main thread is stalled.
                if (lastTick == tick) {
                    isTickGonnaBePosted = false;
                    stallCount++;
                } else {
                    isTickGonnaBePosted = true;
                    stallCount = 0;
                }

                // Equality makes the report fire once per stall, because later checks push the
                // count past 5.
                isAnrDetected = stallCount == 5; // 10 secs

                lastTick = tick;
            }

            if (isAnrDetected) {
                Thread errorSendThread = new Thread(anrTask);
                errorSendThread.setName("Anr error thread");
                errorSendThread.start();
            }

            if (isTickGonnaBePosted) {
                ThreadUtils.runOnMainThread(tickTask);
            }
        }
    };

    private final Runnable tickTask = new Runnable() {
        @Override
        public void run() {
            tick = (tick + 1) % Integer.MAX_VALUE;
        }
    };

    private final Runnable anrTask = new Runnable() {
        @Override
        public void run() {
            // Thrown on its own thread so that it goes to the default uncaught-exception handler,
            // such as the one CrashHandler installs.
            throw new StackTraceError(Looper.getMainLooper().getThread().getStackTrace());
        }
    };

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void stop() {
        ServiceRegistry.getInstance().getScheduledExecutor().remove(checkTask);
        reset();
    }

    @Override
    @SuppressWarnings("ResultOfMethodCallIgnored")
    public void start() {
        // Start is skipped only when the watchdog is disabled and a debugger is attached.
        if (!enabled && Debug.isDebuggerConnected()) {
            return;
        }
        reset();

        ServiceRegistry.getInstance().getScheduledExecutor().scheduleAtFixedRate(checkTask, 0L, 2000L, TimeUnit.MILLISECONDS);
    }

    private void reset() {
        synchronized (this) {
            tick = 0;
            // -1 makes the first check post a tick instead of counting a stall.
            lastTick = -1;
            stallCount = 0;
        }
    }
}
