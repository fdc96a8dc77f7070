/*
 * Immutable holder that pairs a ByteBuffer with two ints. The layout constructor fills width and
 * height from the layout's row stride and pixel stride.
 */
package com.jalvibex.library.capture.buffer;

import java.nio.ByteBuffer;

public class FrameBuffer {
    public final ByteBuffer buffer;

    public final int width;
    public final int height;

    public FrameBuffer(ByteBuffer buffer, PixelLayout layout) {
        this.buffer = buffer;
        this.width = layout.getRowStride();
        this.height = layout.getPixelStride();
    }

    public FrameBuffer(ByteBuffer buffer, int width, int height) {
        this.buffer = buffer;

        this.width = width;
        this.height = height;
    }
}
