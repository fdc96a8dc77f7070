/*
 * Converts dips to pixels and tells whether the app's activity has window focus.
 */
package com.jalvibex.library.util.gui;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;

import com.jalvibex.library.ServiceRegistry;

public class ViewUtils {
    public static int dipsToPixels(Context context, float dips) {
        // Rounds to the nearest pixel: at density 1.5, 10 dips give 15 and 11 dips give 16.5,
        // which rounds to 17.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dips, context.getResources().getDisplayMetrics()));
    }

    /** Whether the activity, or for another context the tracked top activity, has window focus. */
    public static boolean hasAppWindowFocus(Context context) {
        final Activity activity = context instanceof Activity ? (Activity) context : ServiceRegistry.getInstance().getActivityTracker().getTopActivity();
        // With no tracked top activity for a non-activity context, the answer is false.
        return activity != null && activity.hasWindowFocus();
    }
}
