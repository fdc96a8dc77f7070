/*
 * Shared state and helpers for recorders that draw the screen into a bitmap. resizeBuffers sizes
 * the bitmap, canvas, source and destination rectangles and a direct pixel buffer to the video
 * size for a mode. updateScreenMetrics derives the scale from the longer display side to the video
 * width. Two caches are kept: theme info in a ten-entry LRU keyed by instance, and on-screen view
 * rectangles in a weak map that is cleared for a view whenever it lays out again.
 */
package com.jalvibex.library.capture;

import android.app.Activity;
import android.app.Application;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.LruCache;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.jalvibex.library.RecordingSession;
import com.jalvibex.library.ServiceRegistry;
import com.jalvibex.library.capture.buffer.FrameInfo;
import com.jalvibex.library.capture.buffer.LineBuffer;
import com.jalvibex.library.data.ActivityThemeInfo;
import com.jalvibex.library.timing.Throttle;
import com.jalvibex.library.util.DeviceInfoProvider;
import com.jalvibex.library.util.ObjectUtils;
import com.jalvibex.library.util.ScreenSize;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

abstract class ScreenFrameRecorder extends FrameRecorderBase {

    protected final Handler handler;
    protected final VideoSession listener;

    protected volatile Bitmap bitmap;
    protected ByteBuffer pixelBuffer;
    protected LineBuffer scanlineBuffer;
    protected Canvas canvas;
    protected Integer rotation;
    protected volatile float scale;
    protected volatile ScreenSize screenSize;
    protected PaintFlagsDrawFilter drawFilter;

    protected boolean drawing;
    protected RecordingSession sink;

    protected final Paint paint = new Paint();
    protected final Rect srcRect = new Rect();
    protected final Rect dstRect = new Rect();
    protected final Rect rect = new Rect();
    protected final Throttle throttle500 = new Throttle(500, Throttle.ThrottleMode.Both);
    protected final Throttle throttle100 = new Throttle(100, Throttle.ThrottleMode.Both);
    protected final Throttle throttle250 = new Throttle(250, Throttle.ThrottleMode.Both);
    /**
     * Holds at most ten entries, keyed by ObjectUtils.getInstanceKey of an activity or a theme;
     * both getThemeInfo overloads share it.
     */
    private final LruCache<String, ActivityThemeInfo> themeInfoCache = new LruCache<>(10);

    protected final FrameInfo state = new FrameInfo();
    protected int pendingLayer = -1;

    protected final ArrayList<Long> timestamps = new ArrayList<>();
    /**
     * Weak keys let detached views be garbage collected; every access synchronizes on the map
     * itself.
     */
    private final WeakHashMap<View, Rect> viewRects = new WeakHashMap<>();
    protected final ArrayList<Map.Entry<String, Long>> namedTimestamps = new ArrayList<>();
    protected final int[] locationBuffer = new int[2];
    /**
     * Each layout callback drops the view's cached rect, so the next getViewRect call measures the
     * view again.
     */
    protected final View.OnLayoutChangeListener layoutListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            forgetViewRect(v);
        }
    };

    protected Long lastTimestamp;

    protected ScreenFrameRecorder(
            @NonNull final FrameSink context,
            final Handler handler,
            final VideoSession listener) {
        super(context);
        this.handler = handler;
        this.listener = listener;
    }

    protected void updateScreenMetrics(CaptureMode mode) {
        DeviceInfoProvider deviceInfo = ServiceRegistry.getInstance().getDeviceInfoProvider();
        Application application = ServiceRegistry.getInstance().getApplication();
        ScreenSize metrics = deviceInfo.getVideoSize(application, mode);
        DisplayMetrics screenMetrics = deviceInfo.getDisplayMetrics(application);

        // The scale is the longer display side divided by the video width. For example, a
        // 1080x2400 display with a 1200-wide video gives 2400 / 1200 = 2.0.
        int screenDimension = Math.max(screenMetrics.widthPixels, screenMetrics.heightPixels);
        scale = (float) screenDimension / metrics.getWidth();
        // Stores the display size as reported, not the video size.
        screenSize = new ScreenSize(screenMetrics.widthPixels, screenMetrics.heightPixels);
    }

    protected static boolean isApplicationWindow(View view) {
        // Casts the layout params without checking, so the view must carry
        // WindowManager.LayoutParams; other params throw ClassCastException.
        return ((WindowManager.LayoutParams) view.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION;
    }

    /**
     * Linear, case-insensitive search by name; returns the first match, or null when no entry
     * matches.
     */
    protected static Long findTimestamp(final ArrayList<Map.Entry<String, Long>> namedTimestamps, final String name) {
        for (int i = 0; i < namedTimestamps.size(); i++) {
            Map.Entry<String, Long> entry = namedTimestamps.get(i);
            if (name.equalsIgnoreCase(entry.getKey())) {
                return entry.getValue();
            }
        }
        return null;
    }

    /**
     * Only non-null results are cached, so an activity whose theme cannot be read is read again on
     * every call.
     */
    protected ActivityThemeInfo getThemeInfo(final Activity activity) {
        final String key = ObjectUtils.getInstanceKey(activity);
        ActivityThemeInfo themeInfo = themeInfoCache.get(key);
        if (themeInfo == null) {
            themeInfo = com.jalvibex.library.util.gui.ThemeInfoReader.fromActivity(activity);
            if (themeInfo != null) {
                themeInfoCache.put(key, themeInfo);
            }
        }
        return themeInfo;
    }

    protected ActivityThemeInfo getThemeInfo(final Resources.Theme theme) {
        final String key = ObjectUtils.getInstanceKey(theme);
        ActivityThemeInfo themeInfo = themeInfoCache.get(key);
        if (themeInfo == null) {
            themeInfo = com.jalvibex.library.util.gui.ThemeInfoReader.fromTheme(theme);
            if (themeInfo != null) {
                themeInfoCache.put(key, themeInfo);
            }
        }
        return themeInfo;
    }

    /**
     * Returns false and keeps every buffer when the bitmap already has the video size; otherwise
     * it rebuilds them and returns true.
     */
    protected boolean resizeBuffers(CaptureMode mode) {
        final DeviceInfoProvider deviceInfo = ServiceRegistry.getInstance().getDeviceInfoProvider();
        final Application application = ServiceRegistry.getInstance().getApplication();
        final ScreenSize metrics = deviceInfo.getVideoSize(application, mode);
        final int visibleStatusBarHeight = deviceInfo.getVisibleStatusBarHeight(application, mode);
        if (bitmap != null && bitmap.getWidth() == metrics.getWidth() && bitmap.getHeight() == metrics.getHeight()) {
            return false;
        }
        if (bitmap != null) {
            // The old bitmap is recycled before it is replaced, so nothing may keep drawing into
            // it afterwards.
            bitmap.recycle();
        }
        bitmap = Bitmap.createBitmap(metrics.getWidth(), metrics.getHeight(), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        // dstRect spans the full width and is inset by the status bar height at top and bottom;
        // srcRect is inset by the same height at left and right, with the other edges still 0 from
        // construction. For a 720x1280 video with a 48 px bar, dst is (0,48)-(720,1232) and src is
        // (48,0)-(672,1280).
        dstRect.right = metrics.getWidth();
        dstRect.top = visibleStatusBarHeight;
        dstRect.bottom = metrics.getHeight() - visibleStatusBarHeight;
        srcRect.left = visibleStatusBarHeight;
        srcRect.right = metrics.getWidth() - visibleStatusBarHeight;
        srcRect.bottom = metrics.getHeight();
        // Sized from row bytes, which can exceed width times 4. The buffer is reallocated only
        // when this size changes.
        final int size = bitmap.getRowBytes() * bitmap.getHeight();
        if (pixelBuffer == null || pixelBuffer.capacity() != size) {
            pixelBuffer = ByteBuffer.allocateDirect(size);
        }
        // Passes the row length in bytes and 4 bytes per ARGB_8888 pixel, the same pairing
        // ViewFrameRecorder uses with its pixel stride.
        scanlineBuffer = new LineBuffer(bitmap.getRowBytes(), 4);
        return true;
    }

    /**
     * Rect is screen position plus size, which already includes padding; it stays cached until the
     * view's next layout change.
     */
    protected Rect getViewRect(final View child) {
        // Synchronized because the layout listener removes entries from the same map.
        synchronized (viewRects) {
            Rect childRect = viewRects.get(child);
            if (childRect == null) {
                child.getLocationOnScreen(locationBuffer);
                childRect = new Rect(
                        locationBuffer[0],
                        locationBuffer[1],
                        locationBuffer[0] + child.getWidth(),
                        locationBuffer[1] + child.getHeight());
                viewRects.put(child, childRect);
                // Removing the listener before adding it keeps it registered only once per view,
                // even when the rect is measured again.
                child.removeOnLayoutChangeListener(layoutListener);
                child.addOnLayoutChangeListener(layoutListener);
            }
            return childRect;
        }
    }

    protected void forgetViewRect(final View v) {
        synchronized (viewRects) {
            viewRects.remove(v);
        }
    }

    protected static boolean isIgnoredActivity(final Activity activity) {
        // Matches the exact class, so a subclass of an ignored activity is not ignored.
        return ServiceRegistry.ignoredActivityClasses.contains(activity.getClass());
    }

    protected static boolean matchesSwappedSize(final int leftA, final int rightA, final int leftB, final int rightB) {
        // Compares (leftA, leftB) with (rightA, rightB), either directly or swapped. For example,
        // 1080, 1920 against 1920, 1080 matches through the second clause.
        return (leftA == rightA && leftB == rightB) || (leftA == rightB && leftB == rightA);
    }
}
