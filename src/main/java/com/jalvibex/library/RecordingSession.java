/*
 * Feeds every captured frame to one VideoEncoder. Both entry points, onFrame with a line buffer
 * and processFrame with a pixel layout, go through encode. Encoding requires the session to be
 * recording, and a paused session skips frames unless the caller forces them.
 */
package com.jalvibex.library;

import com.jalvibex.library.capture.VideoSession;
import com.jalvibex.library.capture.buffer.FrameInfo;
import com.jalvibex.library.capture.buffer.FrameSource;
import com.jalvibex.library.capture.buffer.LineBuffer;
import com.jalvibex.library.capture.buffer.PixelLayout;
import com.jalvibex.library.encode.mediacodec.VideoEncoder;

import java.nio.ByteBuffer;

/**
 * The program's frame sink: frames from every recorder go to the video encoder while recording.
 * Paused sessions drop frames unless forced.
 */
public class RecordingSession extends VideoSession {
    private final VideoEncoder encoder;

    public RecordingSession(VideoEncoder encoder) {
        this.encoder = encoder;
    }

    public VideoEncoder getEncoder() {
        return encoder;
    }

    @Override
    public void onFrame(ByteBuffer buffer, LineBuffer lineBuffer, FrameInfo state, long timestamp, boolean force) throws RecordingException {
        encode(buffer, lineBuffer, timestamp, force);
    }

    @Override
    public void processFrame(ByteBuffer buffer, PixelLayout layout, FrameSource source, long timestamp, boolean force) throws RecordingException {
        encode(buffer, layout, timestamp, force);
    }

    private void encode(ByteBuffer buffer, PixelLayout layout, long timestamp, boolean force) throws RecordingException {
        if (!isRecording()) {
            throw new RecordingException("Frame offered while not recording");
        }
        // A forced frame is encoded even while paused. An unforced one is dropped silently,
        // without an exception.
        if (isPaused() && !force) {
            return;
        }
        // With no layout, both strides go to the encoder as 0.
        encoder.encode(buffer, layout == null ? 0 : layout.getRowStride(), layout == null ? 0 : layout.getPixelStride(), timestamp);
    }
}
