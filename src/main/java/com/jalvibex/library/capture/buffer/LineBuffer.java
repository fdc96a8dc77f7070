package com.jalvibex.library.capture.buffer;

import android.media.Image;

/**
 * The row layout of a frame, from an image plane or from given strides.
 */
public class LineBuffer extends PixelLayout {
    public LineBuffer(Image.Plane plane) {
        // Only the plane's strides are kept, not its buffer.
        super(plane.getRowStride(), plane.getPixelStride());
    }

    public LineBuffer(int rowStride, int pixelStride) {
        super(rowStride, pixelStride);
    }
}
