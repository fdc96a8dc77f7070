package com.jalvibex.library.encode.mediacodec;

import java.nio.ByteBuffer;

/**
 * Frame pixel work that the SDK does in native code, which this fragment lacks: scaleFrame is plain
 * Java here; rotateFrame3To4BytesPixel is a stand-in, since it reads pixels at a native address.
 */
public class VideoUtilities {
    /**
     * Scales src (srcWidth x srcHeight pixels spanning the screen's width, topOffset pixels down a
     * screenWidth x screenHeight screen) into dst, a dstWidth x dstHeight frame of the whole
     * screen, taking the nearest pixel. clearOutside blanks frame pixels that src does not cover.
     */
    public static void scaleFrame(int srcWidth, int srcHeight, ByteBuffer src, int screenWidth, int screenHeight, int topOffset,
                                  ByteBuffer dst, int dstWidth, int dstHeight, boolean clearOutside, int pixelStride) {
        for (int y = 0; y < dstHeight; y++) {
            // The long cast stops y * screenHeight from overflowing an int. For example, with a
            // 1920-row screen, a 960-row dst, a src half the screen's width and topOffset 80: y
            // 100 gives screen row 200, then (200 - 80) * 0.5 = src row 60. Rows above topOffset
            // give a negative srcY and so fall outside src.
            final int srcY = (int) Math.floor(((long) y * screenHeight / dstHeight - topOffset) * (double) srcWidth / screenWidth);
            final boolean inside = srcY >= 0 && srcY < srcHeight;
            for (int x = 0; x < dstWidth; x++) {
                // Columns scale only by srcWidth / dstWidth, because src spans the screen's full
                // width.
                final int from = (srcY * srcWidth + x * srcWidth / dstWidth) * pixelStride;
                // Both buffers are read as tightly packed rows of pixelStride bytes per pixel.
                // Absolute get and put leave their positions unchanged.
                final int to = (y * dstWidth + x) * pixelStride;
                for (int i = 0; i < pixelStride; i++) {
                    if (inside) {
                        dst.put(to + i, src.get(from + i));
                    } else if (clearOutside) {
                        // When clearOutside is false, dst keeps whatever it held outside src.
                        dst.put(to + i, (byte) 0);
                    }
                }
            }
        }
    }

    /**
     * Stand-in: the SDK copies 3-byte pixels from a native address into dst as rotated 4-byte
     * pixels in C. Plain Java cannot read that address, so this throws.
     */
    public static void rotateFrame3To4BytesPixel(long pixels, int width, int height, ByteBuffer dst) {
        throw new UnsupportedOperationException("Native frame rotation is not available in this build");
    }
}
