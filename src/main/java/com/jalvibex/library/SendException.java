package com.jalvibex.library;

import java.io.IOException;

/** A failed send step, with the reason when one is known. */
public class SendException extends Exception {
    public enum Reason {
        NetworkUnavailable, SessionNotInitialized, InvalidAppToken;

        /** A SendException's reason; any other IOException means the network; null otherwise. */
        public static Reason from(Throwable error) {
            if (error instanceof SendException) {
                return ((SendException) error).reason;
            }
            // SendException is not an IOException. Any other IOException, such as a socket
            // timeout, gives NetworkUnavailable.
            return error instanceof IOException ? NetworkUnavailable : null;
        }
    }

    /**
     * This stays null until withReason is called, so from() returns null for it.
     */
    private Reason reason;

    public SendException(String message) {
        super(message);
    }

    public SendException withReason(Reason reason) {
        this.reason = reason;
        // Returning this lets it chain at creation, as in new SendException(m).withReason(r).
        return this;
    }
}
