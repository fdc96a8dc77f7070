/*
 * Receives raw frame buffers through offerFrame, scales them on the handler into a screen-sized
 * buffer, and passes the result to the sink. isReady returns false while a frame is being
 * processed or before the next capture time. Each capture holds the registry's recording lock and
 * runs only while the session is recording. The layout data (display size, row buffer, and the
 * vertical offset of a SurfaceView or the decor view) is recomputed only when the screen rotation
 * changes.
 */
package com.jalvibex.library.capture;

import android.app.Activity;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.jalvibex.library.ServiceRegistry;
import com.jalvibex.library.capture.buffer.FrameInfo;
import com.jalvibex.library.capture.buffer.LineBuffer;
import com.jalvibex.library.encode.mediacodec.VideoUtilities;
import com.jalvibex.library.util.DeviceInfoProvider;
import com.jalvibex.library.util.ScreenSize;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

class ViewFrameRecorder extends FrameRecorderBase {
    private static final String TAG = "f";

    private final VideoSession session;
    private final Handler handler;

    private final FrameInfo frameInfo = new FrameInfo();
    private final int[] location = new int[2];

    /**
     * Each offerFrame replaces this reference, so a later offer overwrites one that has not yet
     * been processed.
     */
    private volatile ByteBuffer sourceBuffer;
    private volatile ByteBuffer frameBuffer;
    private volatile long nextCaptureTime;

    private int screenWidth;
    private int screenHeight;
    private int topOffset;

    /**
     * Starts at -1, so the first capture computes the layout unless getScreenRotation itself
     * returns -1.
     */
    private int orientation = -1;
    private volatile int width;
    private volatile int height;
    private volatile int pixelStride;

    private volatile boolean processing;
    private WeakReference<View> viewRef;
    private LineBuffer rowBuffer;

    protected ViewFrameRecorder(
            @NonNull final FrameSink sink,
            final Handler handler,
            final VideoSession session) {
        super(sink);
        this.handler = handler;
        this.session = session;
    }

    boolean isReady() {
        return !processing && System.currentTimeMillis() > nextCaptureTime;
    }

    void offerFrame(ByteBuffer buffer, int width, int height, int pixelStride, long timestamp) {
        sourceBuffer = buffer;
        this.width = width;
        this.height = height;
        this.pixelStride = pixelStride;
        // The delay is measured from the frame timestamp, so a lagging pipeline stretches the gap.
        // For example, a 100 ms lag gives at least 300 ms.
        nextCaptureTime = timestamp + computeFrameDelay(timestamp);
        handler.post(captureRunnable);
    }

    private final Runnable captureRunnable = new Runnable() {
        @Override
        public void run() {
            ServiceRegistry.getInstance().getRecordingLock().lock();
            try {
                // Frames that run after recording stops are dropped without calling the sink.
                if (!session.isRecording()) {
                    return;
                }
                processing = true;
                final long timestamp = System.currentTimeMillis();
                final ScreenSize metrics = ServiceRegistry.getInstance().getDeviceInfoProvider().getScreenSize(ServiceRegistry.getInstance().getApplication());
                frameInfo.update(ServiceRegistry.getInstance());
                updateLayout(metrics);
                // When frame info is not valid, scaling is skipped and the sink receives
                // frameBuffer as it was last filled.
                if (frameInfo.isValid()) {
                    VideoUtilities.scaleFrame(width, height, sourceBuffer, screenWidth, screenHeight,
                            topOffset, frameBuffer, metrics.getWidth(), metrics.getHeight(), true, pixelStride);
                }
                // processing is cleared before the sink call, so isReady can report true while the
                // sink is still handling this frame.
                processing = false;
                context.onFrame(frameBuffer, rowBuffer, frameInfo, timestamp, false);
            } catch (final Exception ex) {
                com.jalvibex.library.util.Logger.error(TAG, "mProcessFrameRunnable failed", ex);
                processing = false;
            } finally {
                ServiceRegistry.getInstance().getRecordingLock().unlock();
            }
        }
    };

    private void updateLayout(final ScreenSize metrics) {
        DeviceInfoProvider deviceInfo = ServiceRegistry.getInstance().getDeviceInfoProvider();
        // Allocated once, using the screen size and pixel stride of the first capture.
        if (frameBuffer == null) {
            frameBuffer = ByteBuffer.allocateDirect(metrics.getWidth() * metrics.getHeight() * pixelStride);
        }
        int currentOrientation = deviceInfo.getScreenRotation(ServiceRegistry.getInstance().getApplication());
        // Between rotations the cached size, row buffer and offset stay in use, even if the
        // current activity changes.
        if (currentOrientation != orientation) {
            DisplayMetrics displayMetrics = deviceInfo.getDisplayMetrics(ServiceRegistry.getInstance().getApplication());
            screenWidth = displayMetrics.widthPixels;
            screenHeight = displayMetrics.heightPixels;
            orientation = currentOrientation;
            rowBuffer = new LineBuffer(metrics.getWidth() * pixelStride, pixelStride);
            Activity current = ServiceRegistry.getInstance().getActivityTracker().getCurrentActivity();
            // With no activity window, the offset becomes 0 but the orientation is still stored,
            // so the offset is not looked up again until the next rotation.
            if (current == null || current.getWindow() == null) {
                topOffset = 0;
                return;
            }
            View decorView = current.getWindow().getDecorView();
            // A SurfaceView found by an earlier search is reused while its weak reference is still
            // alive.
            View surfaceView = getCachedView();
            if (surfaceView == null) {
                surfaceView = findSurfaceView(decorView);
            }
            if (surfaceView == null) {
                // No SurfaceView in the current Activity, fall back to the decor view.
                decorView.getLocationOnScreen(location);
            } else {
                surfaceView.getLocationOnScreen(location);
                viewRef = new WeakReference<>(surfaceView);
            }
            // The view's on-screen y coordinate becomes the top offset passed to scaleFrame.
            topOffset = location[1];
        }
    }

    private View getCachedView() {
        return viewRef == null ? null : viewRef.get();
    }

    /**
     * Searches depth-first and returns the first SurfaceView in child order, or null when there is
     * none.
     */
    private static View findSurfaceView(final View view) {
        if (view == null) {
            return null;
        }
        if (view instanceof SurfaceView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view;
            for (int i = 0; i < parent.getChildCount(); ++i) {
                View found = findSurfaceView(parent.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
