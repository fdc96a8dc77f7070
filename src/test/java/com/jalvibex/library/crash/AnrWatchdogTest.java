/*
 * Checks that the watchdog reports a stalled main looper through the crash callback exactly once.
 * The test thread is the main looper and blocks while it waits, so no posted tick ever runs. A
 * report must arrive within 15 s, and no second report may follow in the next 2.5 s.
 */
package com.jalvibex.library.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalvibex.library.ServiceRegistry;
import com.jalvibex.library.data.CrashInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AnrWatchdogTest {
    @Test
    public void stalledMainLooperIsReportedOnce() throws Exception {
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // Cleared before the CrashHandler is created and restored in finally, so the process-wide
        // handler is left as the test found it.
        Thread.setDefaultUncaughtExceptionHandler(null);
        ServiceRegistry.init(RuntimeEnvironment.getApplication());
        // A thread-safe list and a latch are used because the test thread is blocked in await, so
        // the report comes from another thread.
        List<CrashInfo> reports = new CopyOnWriteArrayList<>();
        CountDownLatch reported = new CountDownLatch(1);
        new CrashHandler().setCallback(info -> {
            reports.add(info);
            reported.countDown();
        });
        AnrWatchdog watchdog = new AnrWatchdog();
        watchdog.start();
        try {
            // The main looper (this thread) runs no posted tick while waiting: the 5th stalled
            // check, 10 s in, reports; the 6th does not.
            assertTrue(reported.await(15, TimeUnit.SECONDS));
            // With checks 2 s apart, as the 5th one falls at 10 s, this wait spans the next check
            // and shows that it adds no report.
            Thread.sleep(2500);
            assertEquals(1, reports.size());
            assertEquals("Anr error thread", reports.get(0).threadName);
            // The report carries a StackTraceError and a fixed thread name instead of a thrown
            // exception's thread.
            assertEquals(StackTraceError.class.getName(), reports.get(0).exception.name);
        } finally {
            watchdog.stop();
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }
}
