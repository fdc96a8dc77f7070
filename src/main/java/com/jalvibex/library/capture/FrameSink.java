/*
 * Receives captured frames from the recorders. Both methods take pixel data, a capture time and a
 * force flag, and both may throw I/O or recording errors.
 */
package com.jalvibex.library.capture;

import com.jalvibex.library.RecordingException;
import com.jalvibex.library.capture.buffer.FrameInfo;
import com.jalvibex.library.capture.buffer.FrameSource;
import com.jalvibex.library.capture.buffer.LineBuffer;
import com.jalvibex.library.capture.buffer.PixelLayout;

import java.io.IOException;
import java.nio.ByteBuffer;

interface FrameSink {

    /**
     * MediaProjectionRecorder passes a null buffer and a null line buffer here when it delivers
     * only the frame time.
     */
    void onFrame(
            ByteBuffer buffer,
            LineBuffer lineBuffer,
            FrameInfo state,
            long timestamp,
            boolean force) throws IOException, RecordingException;

    void processFrame(
            ByteBuffer buffer,
            PixelLayout layout,
            FrameSource source,
            long timestamp,
            boolean force) throws IOException, RecordingException;
}
