package com.jalvibex.library.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.jalvibex.library.ServiceRegistry;
import com.jalvibex.library.capture.CaptureMode;

/**
 * Reads the device's display: its real size and metrics, rotation and orientation, and the sizes
 * frames are captured at.
 */
public class DeviceInfoProvider {
    /** The longer side of a video frame, in pixels, at most. */
    private static final int VIDEO_SIDE = 600;

    private static Display display(Context context) {
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    /** Sides are rounded down to even numbers, as video encoders need. */
    private static int even(double side) {
        // Clears the lowest bit after truncating: 337.5 becomes 337, then 336.
        return ((int) side) & ~1;
    }

    public int getOrientation(Context context) {
        return context.getResources().getConfiguration().orientation;
    }

    public int getScreenRotation(Context context) {
        return display(context).getRotation();
    }

    public DisplayMetrics getDisplayMetrics(Context context) {
        final DisplayMetrics metrics = new DisplayMetrics();
        display(context).getRealMetrics(metrics);
        return metrics;
    }

    /** The screen scaled down to at most VIDEO_SIDE on its longer side, keeping its aspect. */
    public ScreenSize getScreenSize(Context context) {
        final DisplayMetrics metrics = getDisplayMetrics(context);
        // Never above 1, so small screens are not enlarged. E.g. 720x1280: scale 600/1280 =
        // 0.46875.
        final double scale = Math.min(1.0, (double) VIDEO_SIDE / Math.max(metrics.widthPixels, metrics.heightPixels));
        // Continuing the example: 720 * 0.46875 = 337.5, giving 336; 1280 gives 600.
        return new ScreenSize(even(metrics.widthPixels * scale), even(metrics.heightPixels * scale));
    }

    /**
     * A square on the screen's longer side, so either orientation fits: at most VIDEO_SIDE for
     * video, full size for a single frame.
     */
    public ScreenSize getVideoSize(Context context, CaptureMode mode) {
        final DisplayMetrics metrics = getDisplayMetrics(context);
        final int longer = Math.max(metrics.widthPixels, metrics.heightPixels);
        // E.g. 1080x2340: video gives 600x600, a single frame 2340x2340.
        final int side = even(mode == CaptureMode.Video ? Math.min(longer, VIDEO_SIDE) : longer);
        return new ScreenSize(side, side);
    }

    /** The status bar's height in video pixels; 0 while the top activity is full screen. */
    public int getVisibleStatusBarHeight(Context context, CaptureMode mode) {
        final Activity top = ServiceRegistry.getInstance().getActivityTracker().getTopActivity();
        final int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // && binds tighter than ||: no status bar resource gives 0, and no tracked activity counts
        // as not full screen.
        if (id == 0 || top != null && (top.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0) {
            return 0;
        }
        final DisplayMetrics metrics = getDisplayMetrics(context);
        // The float cast avoids integer division. E.g. 63 px bar, side 600, longer 2340: 63 * 600
        // / 2340 = 16.15, so 16.
        return Math.round(context.getResources().getDimensionPixelSize(id) * (float) getVideoSize(context, mode).getWidth()
                / Math.max(metrics.widthPixels, metrics.heightPixels));
    }
}
