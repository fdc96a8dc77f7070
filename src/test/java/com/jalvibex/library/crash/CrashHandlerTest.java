/*
 * Checks three things: uncaught crashes reach the handler's callback; signatures added to the
 * blacklist silence matching crashes, even for a handler created later; and a second handler still
 * reports crashes passed to it by hand. Each test clears the default handler first and restores
 * the saved one afterwards.
 */
package com.jalvibex.library.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalvibex.library.ServiceRegistry;
import com.jalvibex.library.data.CrashInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {
    /**
     * Saved when the test instance is built, before setUp clears it, so tearDown can put it back.
     */
    private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
    private final List<CrashInfo> crashes = new ArrayList<>();

    @Before
    public void setUp() {
        Thread.setDefaultUncaughtExceptionHandler(null);
        ServiceRegistry.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(previous);
    }

    private CrashHandler install() {
        // Cleared before each new handler, so every install starts with no default handler set.
        Thread.setDefaultUncaughtExceptionHandler(null);
        CrashHandler handler = new CrashHandler();
        handler.setCallback(crashes::add);
        return handler;
    }

    /** Both exceptions are thrown at the same line, so their signatures differ only by class. */
    private static void crashInThread(boolean illegalState) throws InterruptedException {
        Thread thread = new Thread(() -> { throw illegalState ? new IllegalStateException() : new IllegalArgumentException(); });
        thread.start();
        // join waits until the thread has died, so the uncaught handler has already run when the
        // caller checks the list.
        thread.join();
    }

    @Test
    public void uncaughtCrashReachesCallbackUnlessBlacklistedAndBlacklistSurvivesReload() throws Exception {
        CrashHandler handler = install();
        crashInThread(true);
        assertEquals(1, crashes.size());
        // A positive timestamp shows that the report was stamped when it was created.
        assertTrue(crashes.get(0).timestamp > 0);

        // Blacklisting the first crash's own signatures makes that same crash silent from then on.
        handler.addSignatures(new ArrayList<>(crashes.get(0).signatures));
        crashInThread(true);
        assertEquals(1, crashes.size());

        // A fresh handler still drops the IllegalStateException, so the blacklist outlives the
        // instance; only the IllegalArgumentException, whose signature differs by class, gets
        // reported.
        install();
        crashInThread(true);
        crashInThread(false);
        assertEquals(2, crashes.size());
        assertEquals(IllegalArgumentException.class.getName(), crashes.get(1).exception.name);
    }

    @Test
    public void aSecondHandlerReportsManualCrashes() {
        install();
        List<CrashInfo> reported = new ArrayList<>();
        CrashHandler second = new CrashHandler();
        second.setCallback(reported::add);
        // Called directly with false as the last flag; only the second handler's callback receives
        // it, and the first callback stays empty.
        second.handleCrash(Thread.currentThread(), new IllegalStateException("manual"), false);
        assertEquals(1, reported.size());
        assertEquals(0, crashes.size());
    }
}
