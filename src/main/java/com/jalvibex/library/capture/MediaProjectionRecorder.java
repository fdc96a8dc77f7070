/*
 * Captures the screen through a media projection. startProjection obtains the projection from the
 * consent result, startRecording connects a virtual display to an ImageReader, and the image
 * listener forwards frames to the sink. Three volatile flags gate the listener: projectionActive
 * once a projection is held, readerActive once the reader and display exist, and recording between
 * start and pause. stopRecording releases the display, projection and reader and clears all three
 * flags, so startProjection must succeed again before the next recording. Image callbacks run on
 * the handler passed to startRecording.
 */
package com.jalvibex.library.capture;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;

import com.jalvibex.library.ServiceRegistry;
import com.jalvibex.library.capture.buffer.FrameInfo;
import com.jalvibex.library.capture.buffer.LineBuffer;
import com.jalvibex.library.data.InternalVideoMode;
import com.jalvibex.library.data.NoVideoReason;
import com.jalvibex.library.util.IoUtils;
import com.jalvibex.library.util.ScreenSize;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class MediaProjectionRecorder extends FrameRecorderBase {
    private static final String TAG = "e";

    /**
     * One instance is reused for every frame and refreshed from the registry before each pixel
     * frame is sent.
     */
    private final FrameInfo frameInfo = new FrameInfo();

    private ImageReader imageReader;
    private VirtualDisplay virtualDisplay;
    private MediaProjectionManager projectionManager;
    private MediaProjection mediaProjection;

    private volatile boolean projectionActive;
    private volatile boolean readerActive;
    private volatile boolean recording;

    MediaProjectionRecorder(final FrameSink context) {
        super(context);
    }

    /**
     * Whether the SDK is ready to record the screen.
     *
     * @return true if the screen can be recorded.
     */
    public boolean isProjectionActive() {
        return projectionActive;
    }

    /**
     * Notifies that media projection has been provided by the system.
     *
     * @param resultCode returned by the system from user consent dialog.
     * @param data       returned by the system from user consent dialog. Pass null in
     *                   case the system has refused to provide a projection.
     * @return whether the projection has been prepared.
     */
    public boolean startProjection(final int resultCode, final Intent data) {
        // A projection that is already held is kept, and the new consent result is ignored.
        if (projectionActive) {
            return true;
        }
        if (projectionManager == null) {
            projectionManager = (MediaProjectionManager) ServiceRegistry.getInstance().getApplication().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        }
        // Null data means consent was refused; mediaProjection becomes null and the method returns
        // false.
        mediaProjection = data == null ? null : projectionManager.getMediaProjection(resultCode, data);
        projectionActive = mediaProjection != null;
        return projectionActive;
    }

    public void startRecording(final Handler mainHandler) {
        // The reader and display are created once per start and stop cycle; a call after
        // pauseRecording only sets recording again.
        if (!readerActive) {
            int density = ServiceRegistry.getInstance().getApplication().getResources().getDisplayMetrics().densityDpi;
            final ScreenSize metrics = ServiceRegistry.getInstance().getDeviceInfoProvider().getScreenSize(ServiceRegistry.getInstance().getApplication());
            // The reader matches the full screen size, uses RGBA_8888, and allows at most three
            // images to be acquired at once.
            imageReader = ImageReader.newInstance(metrics.getWidth(), metrics.getHeight(), PixelFormat.RGBA_8888, 3);
            // Requires a successful startProjection first, since this line dereferences
            // mediaProjection.
            virtualDisplay = mediaProjection.createVirtualDisplay("screencap", metrics.getWidth(), metrics.getHeight(), density,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC | DisplayManager.VIRTUAL_DISPLAY_FLAG_OWN_CONTENT_ONLY,
                    imageReader.getSurface(), null, mainHandler);
            imageReader.setOnImageAvailableListener(imageListener, mainHandler);
            readerActive = true;
        }
        recording = true;

    }

    /**
     * The reader and display stay alive; while paused, the listener only drains incoming images.
     */
    public void pauseRecording() {
        recording = false;
    }

    /**
     * Stops screen capture.
     */
    public void stopRecording() {
        // Recording is cleared first, so any image that arrives while resources are being released
        // is drained instead of forwarded.
        pauseRecording();
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        if (mediaProjection != null) {
            mediaProjection.stop();
        }
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
        readerActive = false;
        projectionActive = false;
    }

    private final ImageReader.OnImageAvailableListener imageListener = new ImageReader.OnImageAvailableListener() {
        @Override
        public void onImageAvailable(final ImageReader imageReader) {
            // The pending image is acquired and closed even when any flag is off, so images do not
            // stay queued in the reader.
            if (recording && readerActive && projectionActive) {
                Image frame = null;
                try {
                    // In modes other than V2 only the frame time is delivered, without pixels, and
                    // the pending image is drained and closed here.
                    if (ServiceRegistry.getInstance().getLaunchOptions().getVideoRecordingType() != InternalVideoMode.V2) {
                        closeLatestImage(imageReader);
                        context.onFrame(null, null, frameInfo, System.currentTimeMillis(), false);
                        return;
                    }

                    // acquireLatestImage drops older queued images, so only the newest image is
                    // sent; it returns null when no image is ready.
                    frame = imageReader.acquireLatestImage();
                    if (frame != null) {
                        // Only the first plane is read, because RGBA_8888 keeps all pixels in a
                        // single plane.
                        final Image.Plane plane = frame.getPlanes()[0];
                        frameInfo.update(ServiceRegistry.getInstance());
                        context.onFrame(plane.getBuffer(), new LineBuffer(plane), frameInfo, System.currentTimeMillis(), false);
                    }
                } catch (final Exception | NoSuchMethodError | OutOfMemoryError ex) {
                    com.jalvibex.library.util.Logger.error(TAG, "onImageAvailable() failed", ex);
                    // On a format mismatch or a missing method, the handler records
                    // MediaProjectionUnsupported as the no-video reason and then runs itself again
                    // on the same reader.
                    if (isUnsupportedReaderError(ex)) {
                        ServiceRegistry.getInstance().setNoVideoReason(NoVideoReason.MediaProjectionUnsupported);
                        onImageAvailable(imageReader);
                    }
                } finally {
                    // The acquired image is closed even after a failure, which returns its buffer
                    // to the reader.
                    if (frame != null) {
                        try {
                            frame.close();
                        } catch (final Exception ex) {
                            com.jalvibex.library.util.Logger.error(TAG, "Failed to close image", ex);
                        }
                    }
                }
            } else {
                closeLatestImage(imageReader);
            }
        }
    };

    /**
     * Returns true for the format-mismatch message or for any NoSuchMethodError. Because && binds
     * tighter than ||, the message check does not guard the instanceof test.
     */
    private static boolean isUnsupportedReaderError(final Throwable ex) {
        return ex.getMessage() != null && ex.getMessage().contains("doesn't match the ImageReader's configured buffer format")
                || ex instanceof NoSuchMethodError;
    }

    /**
     * Acquires the newest image and closes it without delivering it, which also drops older
     * images. Errors during acquire are ignored, and closeSilently receives null when nothing was
     * acquired.
     */
    private static void closeLatestImage(final ImageReader reader) {
        Image image = null;
        try {
            image = reader.acquireLatestImage();
        } catch (final Exception | NoSuchMethodError | OutOfMemoryError ignored) {
            // Nothing was acquired, so there is nothing to release.
        } finally {
            IoUtils.closeSilently(image);
        }
    }
}
