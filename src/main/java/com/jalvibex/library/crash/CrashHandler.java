/*
 * Reports uncaught exceptions to a callback, then passes them on to the previous default handler.
 * Constructing an instance installs its ExceptionHandler as the process default, unless one is
 * already installed; in that case this instance chains to that handler's saved default. Each
 * report builds a CrashInfo and drops two exception types by name. It also drops any crash whose
 * signatures are all in a black list, which is loaded from storage on first use and extended and
 * saved by addSignatures.
 */
package com.jalvibex.library.crash;

import com.jalvibex.library.ServiceRegistry;
import com.jalvibex.library.data.CrashInfo;
import com.jalvibex.library.util.CollectionUtils;
import com.jalvibex.library.util.Logger;
import com.jalvibex.library.util.StringUtils;

import java.util.ArrayList;

public class CrashHandler {

    private static final String logTag = "d";

    public interface CrashCallback {
        void onCrash(CrashInfo crashInfo);
    }

    private final Object lock = new Object();
    private SignatureList blackList;
    private CrashCallback callback;

    private ExceptionHandler exceptionHandler;

    private class ExceptionHandler implements Thread.UncaughtExceptionHandler {
        private Thread.UncaughtExceptionHandler defaultHandler;

        public ExceptionHandler() {
            // Captures the handler in place at construction; the CrashHandler constructor may
            // replace it afterwards.
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        }

        @Override
        public void uncaughtException(final Thread thread, final Throwable throwable) {
            process(thread, throwable, true);
        }

        public void process(final Thread thread, final Throwable throwable, boolean callDefaultHandler) {
            reportCrash(thread, throwable);

            if (callDefaultHandler && defaultHandler != null) {
                defaultHandler.uncaughtException(thread, throwable);
            }
        }

        private void reportCrash(Thread thread, Throwable throwable) {
            // With no callback set, nothing is reported, but process still chains to the default
            // handler.
            if (callback == null) {
                return;
            }

            try {
                final CrashInfo crashInfo = new CrashInfo(thread, throwable, false);
                if (!StringUtils.isNullOrEmpty(crashInfo.exception.name)) {
                    if (crashInfo.exception.name.contains("JavaProxyThrowable")) {
                        // skipping this exception type
                        Logger.info(logTag, "Got JavaProxyThrowable. Ignoring.", true);
                        return;
                    } else if (crashInfo.exception.name.contains("react.common.JavascriptException")) {
                        // skipping this exception type
                        Logger.info(logTag, "Got JavascriptException. Ignoring.", true);
                        return;
                    }
                }

                // containsAll is also true for an empty signature collection, so a crash with no
                // signatures is skipped too.
                if (getBlackList().signatures.containsAll(crashInfo.signatures))  {
                    // if all crash signatures are in the list .. skip this crash event
                    Logger.info(logTag, "Got crash from black list", true);
                    return;
                }

                // The timestamp is set only after the filters pass, just before delivery.
                crashInfo.timestamp = System.currentTimeMillis();

                callback.onCrash(crashInfo);

            } catch (Exception | OutOfMemoryError ex) {
                // Catching OutOfMemoryError as well as Exception keeps a failed report from
                // propagating, so process still reaches the default handler.
                Logger.error(logTag, "Failed to handle crash", ex);
            }
        }

    }

    public CrashHandler() {
        final Thread.UncaughtExceptionHandler currentHandler = Thread.getDefaultUncaughtExceptionHandler();
        // Avoids wrapping our own handler if another instance already installed one;
        // exceptionHandler then chains to that handler's previous default instead.
        exceptionHandler = new ExceptionHandler();
        if (!(currentHandler instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(exceptionHandler);
        } else {
            exceptionHandler.defaultHandler = ((ExceptionHandler) currentHandler).defaultHandler;
        }
    }

    public void setCallback(CrashCallback callback) {
        this.callback = callback;
    }

    /**
     * The list is loaded lazily under the lock, so concurrent first calls share one load; the list
     * itself is returned outside the lock.
     */
    private SignatureList getBlackList() {
        synchronized (lock) {
            loadBlackList();
        }

        return blackList;
    }

    public void addSignatures(ArrayList<String> signatures) {
        if (CollectionUtils.isNullOrEmpty(signatures)) {
            return;
        }

        synchronized (lock) {
            loadBlackList();

            blackList.signatures.addAll(signatures);

            // The whole list is persisted after each addition, so later loads from storage include
            // it.
            ServiceRegistry.getInstance().getStorage().saveCrashBlackList(blackList); // save crash exclude list
        }
    }

    private void loadBlackList() {
        if (blackList == null) {
            blackList = ServiceRegistry.getInstance().getStorage().loadCrashBlackList();
            if (blackList == null) {
                blackList = new SignatureList();
            }
        }
    }

    /**
     * Works whether or not this instance installed the handler.
     */
    public void handleCrash(Thread thread, Throwable throwable, boolean protectCall) {
        // protectCall is passed as callDefaultHandler: when true, the previous default handler
        // also runs after reporting.
        exceptionHandler.process(thread, throwable, protectCall);
    }
}
