package com.jalvibex.library.data;

/**
 * Theme colours a window is drawn with behind its views.
 */
public class ActivityThemeInfo {
    /**
     * Colours and flags are stored as given, and nothing here checks or converts them.
     */
    public final int backgroundColor;
    public final int statusBarColor;
    public final boolean fullscreen;

    public ActivityThemeInfo(int backgroundColor, int statusBarColor, boolean fullscreen) {
        this.backgroundColor = backgroundColor;
        this.statusBarColor = statusBarColor;
        this.fullscreen = fullscreen;
    }
}
