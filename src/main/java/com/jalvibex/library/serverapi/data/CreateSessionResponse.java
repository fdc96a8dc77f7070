package com.jalvibex.library.serverapi.data;

public class CreateSessionResponse {
    public boolean ok;
    public Error error;
    public SessionResult result;

    public static class SessionResult {
        public String access_token;
        /** Set on a stored response when the server refused the app token. */
        public boolean isInvalid;
    }

    /**
     * Creates an empty result first, so a response without one can still carry the flag; returns
     * this.
     */
    public CreateSessionResponse withIsInvalid(boolean isInvalid) {
        if (result == null) {
            result = new SessionResult();
        }
        result.isInvalid = isInvalid;
        return this;
    }
}
