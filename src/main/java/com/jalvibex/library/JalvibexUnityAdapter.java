package com.jalvibex.library;

/**
 * Stand-in for the SDK's bridge to a Unity player, which this fragment lacks: with no Unity
 * player there is no frame, so its size is 0 x 0.
 */
public class JalvibexUnityAdapter {
    public static int getFrameWidth() {
        return 0;
    }

    public static int getFrameHeight() {
        return 0;
    }
}
