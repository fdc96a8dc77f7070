package com.jalvibex.library;

import com.google.gson.Gson;
import com.jalvibex.library.serverapi.data.CreateSessionResponse;

/**
 * Keeps the server's session (the last create-session response) in the SDK's storage, so a later
 * start reuses it, and the last error code the server answered about the SDK itself.
 */
public class SessionManager {
    private static final String SESSION_FILE = "session.json";
    private static final String ERROR_FILE = "sdk_error_code";

    private final ServiceRegistry.Storage storage;
    private CreateSessionResponse response;
    /**
     * A separate flag is needed because a stored null is a valid loaded value.
     */
    private boolean loaded;

    SessionManager(ServiceRegistry.Storage storage) {
        this.storage = storage;
    }

    public synchronized CreateSessionResponse getCreateSessionResponse() {
        if (!loaded) {
            // A missing file reads as null and Gson returns null for it, as it does for the stored
            // text "null".
            response = new Gson().fromJson(storage.read(SESSION_FILE), CreateSessionResponse.class);
            // Set even when the result is null, so the file is read at most once until the next
            // set.
            loaded = true;
        }
        return response;
    }

    /** Null forgets the session. */
    public synchronized void setCreateSessionResponse(CreateSessionResponse response) {
        this.response = response;
        loaded = true;
        // The literal null is written, which reads back as no session.
        storage.write(SESSION_FILE, response == null ? "null" : new Gson().toJson(response));
    }

    public String getSdkVersion() {
        return Jalvibex.VERSION;
    }

    public void setErrorCode(int code) {
        // Each call overwrites the file, so only the last code is kept.
        storage.write(ERROR_FILE, String.valueOf(code));
    }
}
