package com.jalvibex.library;

/**
 * A frame could not be recorded.
 */
public class RecordingException extends Exception {
    /**
     * RecordingSession throws this when a frame arrives while not recording.
     */
    public RecordingException(String message) {
        super(message);
    }
}
