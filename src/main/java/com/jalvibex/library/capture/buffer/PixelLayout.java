package com.jalvibex.library.capture.buffer;

/**
 * Row stride and pixel stride, in bytes, of a frame's pixel buffer.
 */
public class PixelLayout {
    private final int rowStride;
    private final int pixelStride;

    /**
     * Both strides are stored as given, and nothing here checks that they are positive.
     */
    public PixelLayout(int rowStride, int pixelStride) {
        this.rowStride = rowStride;
        this.pixelStride = pixelStride;
    }

    public int getRowStride() {
        return rowStride;
    }

    public int getPixelStride() {
        return pixelStride;
    }
}
