package com.jalvibex.library.capture.buffer;

import android.view.Surface;

/**
 * A frame handed over as native pixels in the display's natural orientation; they need rotating
 * while the display is rotated.
 */
public class FrameSource extends FrameInfo {
    public boolean shouldRotate() {
        // A rotation of 90, 180 or 270 degrees all need rotating.
        return rotation != Surface.ROTATION_0;
    }
}
