/*
 * Reads the background colour, status bar colour and fullscreen flag from an activity's theme, or
 * from any theme, into an ActivityThemeInfo.
 */
package com.jalvibex.library.util.gui;

import android.app.Activity;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;

import com.jalvibex.library.data.ActivityThemeInfo;

/**
 * Reads the colours a window is drawn with from its theme.
 */
public class ThemeInfoReader {
    // Sorted by attribute id, as obtainStyledAttributes needs.
    private static final int[] ATTRS = {android.R.attr.colorBackground, android.R.attr.windowFullscreen, android.R.attr.statusBarColor};

    public static ActivityThemeInfo fromActivity(Activity activity) {
        return fromTheme(activity.getTheme());
    }

    public static ActivityThemeInfo fromTheme(Resources.Theme theme) {
        final TypedArray values = theme.obtainStyledAttributes(ATTRS);
        try {
            // Indices follow ATTRS: 0 is the background (white if unset), 2 the status bar (black
            // if unset), 1 fullscreen (false if unset).
            return new ActivityThemeInfo(values.getColor(0, Color.WHITE), values.getColor(2, Color.BLACK), values.getBoolean(1, false));
        } finally {
            // Recycled in finally, so the TypedArray goes back to the framework even when a read
            // throws.
            values.recycle();
        }
    }
}
