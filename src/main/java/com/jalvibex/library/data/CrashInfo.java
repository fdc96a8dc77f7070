package com.jalvibex.library.data;

import com.google.gson.Gson;
import com.jalvibex.library.crash.CrashGrouper;
import com.jalvibex.library.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One crash: its thread, the exception and its causes with grouped frames, and one signature per
 * exception in the chain (class name and top frame).
 */
public class CrashInfo {
    public final String threadName;
    public final ExceptionInfo exception;
    public final ArrayList<String> signatures = new ArrayList<>();
    public final boolean isNdkCrash;
    /**
     * The constructor does not set it, so it stays 0 until a caller sets it.
     */
    public long timestamp;

    public CrashInfo(Thread thread, Throwable throwable, boolean isNdkCrash) {
        this.threadName = thread.getName();
        this.isNdkCrash = isNdkCrash;
        // signatures is already set here because field initialisers run before the constructor
        // body.
        this.exception = new ExceptionInfo(throwable, signatures);
    }

    /** The crash as JSON, field by field. */
    public JSONObject toJsonObject() {
        try {
            // Gson writes every field, including the nested cause chain. On a JSON failure the
            // result is an empty object, not an exception.
            return new JSONObject(new Gson().toJson(this));
        } catch (JSONException ex) {
            Logger.error("CrashInfo", "Failed to convert to json.", ex);
            return new JSONObject();
        }
    }

    public static class ExceptionInfo {
        public final String name;
        public final String message;
        public final ArrayList<FrameInfo> frames = new ArrayList<>();
        public final ExceptionInfo cause;

        ExceptionInfo(Throwable throwable, ArrayList<String> signatures) {
            name = throwable.getClass().getName();
            // getMessage may be null, and it is kept as null.
            message = throwable.getMessage();
            final StackTraceElement[] stackTrace = throwable.getStackTrace();
            CrashGrouper.groupFrames(stackTrace, frames);
            // An exception with no frames is signed with its class name alone. Otherwise the
            // signature reads "<class> at <top frame>".
            signatures.add(stackTrace.length == 0 ? name : name + " at " + stackTrace[0]);
            // The chain is cut at 16 exceptions, in case a cause refers back into it.
            final Throwable next = throwable.getCause();
            // A throwable that is its own cause also ends the chain. At most 16 exceptions, and so
            // 16 signatures, are recorded.
            cause = next == null || next == throwable || signatures.size() >= 16 ? null : new ExceptionInfo(next, signatures);
        }
    }

    /** A stack frame repeated count times in a row; frames of one repeated run share a group. */
    public static class FrameInfo {
        public String trace;
        public int count;
        public int group;
    }
}
