package com.jalvibex.library.encode.mediacodec;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Stand-in for the SDK's MediaCodec video encoder, which this fragment lacks: instead of encoding
 * into the fragment's video file it keeps the last frame's pixels and strides, its timestamp and
 * the number of frames received.
 */
public class VideoEncoder {
    public int frameCount;
    public long lastTimestamp;
    public byte[] lastFrame;
    public int rowStride;
    public int pixelStride;

    /** A null buffer repeats the previous frame at the new timestamp. */
    public synchronized void encode(ByteBuffer pixels, int rowStride, int pixelStride, long timestamp) {
        if (pixels != null) {
            // duplicate and clear take the whole buffer from 0 to its capacity, whatever the
            // caller's position and limit are, and leave those untouched. The cast to Buffer keeps
            // clear() linkable on runtimes where ByteBuffer does not override it.
            final ByteBuffer source = pixels.duplicate();
            ((Buffer) source).clear();
            lastFrame = new byte[source.remaining()];
            source.get(lastFrame);
            this.rowStride = rowStride;
            this.pixelStride = pixelStride;
        }
        lastTimestamp = timestamp;
        // Repeated frames count too, so this is the number of encode calls.
        frameCount++;
    }
}
