/*
 * Turns posted frames into a square, 4-byte-per-pixel direct buffer and hands it to the base
 * class's processFrame. Callers either store a frame handle, size and time with setFrame, or
 * re-trigger with requestProcess, and both post one shared runnable to the handler. The runnable
 * copies the fields under this object's monitor. It then holds the registry's capture lock while
 * it checks the gate, refreshes frameSource, sizes the buffers, optionally rotates the frame into
 * the buffer and passes everything on. The buffer and layout are kept between runs and rebuilt
 * only when the size or the orientation changes.
 */
package com.jalvibex.library.capture;

import android.app.Activity;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.jalvibex.library.JalvibexUnityAdapter;
import com.jalvibex.library.ServiceRegistry;
import com.jalvibex.library.capture.buffer.FrameSource;
import com.jalvibex.library.capture.buffer.PixelLayout;
import com.jalvibex.library.encode.mediacodec.VideoUtilities;
import com.jalvibex.library.util.DeviceInfoProvider;
import com.jalvibex.library.util.Logger;

import java.nio.ByteBuffer;

public class FrameRenderer extends FrameRecorderBase {
    private static final String TAG = "k";

    private final FrameSource frameSource = new FrameSource();

    /**
     * Replaced by allocateBuffers on the handler thread whenever the needed byte size changes, and
     * passed to processFrame on every run.
     */
    private volatile ByteBuffer frameBuffer;
    private PixelLayout frameWriter;

    private final int[] locationOnScreen = new int[2];
    private int screenOffsetY;
    private int lastOrientation = -1;

    private final FrameGate gate;
    private final Handler handler;
    private long frameTime;
    private long frameTimestamp;

    private int frameWidth;

    private int frameHeight;

    protected FrameRenderer(@NonNull FrameSink frameSink, Handler handler, FrameGate gate)
    {
        super(frameSink);

        this.handler = handler;
        this.gate = gate;
    }

    /**
     * Reprocesses whatever frame fields were last stored. Before any setFrame call they hold
     * Java's default zeros, which sends the run down the fallback-size path.
     */
    void requestProcess()
    {
        handler.post(processFrameRunnable);
    }

    void setFrame(long pixels, int width, int height, long frameTime)
    {
        // The four fields are written together under the monitor so the runnable never sees a mix
        // of old and new values. The post happens after the lock is released. Several calls before
        // a run overwrite each other, and every queued run then uses the latest values.
        synchronized (this) {
            frameTimestamp = pixels;
            this.frameWidth = width;
            this.frameHeight = height;
            this.frameTime = frameTime;
        }

        handler.post(processFrameRunnable);
    }

    private final Runnable processFrameRunnable = new Runnable() {
        @Override
        public void run() {
            int width;
            int height;
            long frameTime;
            long timestamp;

            // Snapshot under the same monitor as setFrame, so the rest of the run works on one
            // consistent frame even if setFrame is called meanwhile.
            synchronized (FrameRenderer.this) {
                width = frameWidth;
                height = frameHeight;
                frameTime = FrameRenderer.this.frameTime;
                timestamp = frameTimestamp;
            }

            // The registry's capture lock covers the whole run. The finally block releases it on
            // the early return when not recording, and also after any exception, which is logged
            // and not rethrown.
            ServiceRegistry.getInstance().getCaptureLock().lock();
            try {
                if (!gate.isRecording())
                {
                    return;
                }

                frameSource.update(ServiceRegistry.getInstance());

                // The buffer is square on the longer side so it fits either orientation. For
                // example, 720x1280 gives 1280, which makes a buffer of 1280*1280*4 = 6,553,600
                // bytes.
                int desiredWidth = Math.max(width, height);

                // Zero means no frame size was stored. The size then comes from
                // JalvibexUnityAdapter's frame width and height, and the frame time is replaced by
                // the wall clock.
                if (desiredWidth == 0) {
                    desiredWidth = Math.max(JalvibexUnityAdapter.getFrameWidth(), JalvibexUnityAdapter.getFrameHeight());
                    frameTime = System.currentTimeMillis();
                }

                allocateBuffers(desiredWidth, desiredWidth);

                // rotate bitmap
                if (frameSource.shouldRotate()) {
                    VideoUtilities.rotateFrame3To4BytesPixel(timestamp, width, height, frameBuffer);
                }

                context.processFrame(frameBuffer, frameWriter, frameSource, frameTime, false);
            } catch (Exception e) {
                Logger.error(TAG, "mProcessFrameRunnable failed", e);
            } finally {
                ServiceRegistry.getInstance().getCaptureLock().unlock();
            }
        }
    };

    /**
     * The buffer is reallocated only when its byte size changes, and the layout is rebuilt with it.
     * The layout and the screen offset are also rebuilt when the orientation changes, so
     * lastOrientation starting at -1 forces the first build.
     */
    private void allocateBuffers(int frameWidth, int frameHeight) {
        DeviceInfoProvider deviceInfo = ServiceRegistry.getInstance().getDeviceInfoProvider();

        // Four bytes per pixel, matching the pixel stride of 4 given to PixelLayout.
        int frameBufferSize = frameWidth * frameHeight * 4;

        if (frameBuffer == null || frameBufferSize != frameBuffer.capacity()) {
            frameBuffer = ByteBuffer.allocateDirect(frameBufferSize);
            frameWriter = new PixelLayout(frameWidth * 4, 4);
        }

        int deviceOrientation = deviceInfo.getOrientation(ServiceRegistry.getInstance().getContext());
        if (deviceOrientation != lastOrientation) {
            lastOrientation = deviceOrientation;

            // TODO: less side effect in the method ...
            frameWriter = new PixelLayout(frameWidth * 4, 4);

            Activity activity = ServiceRegistry.getInstance().getActivityTracker().getTopActivity();
            if (activity != null && activity.getWindow() != null) {
                // Records the decor view's vertical position on screen. It is refreshed only when
                // the orientation changes, and falls back to 0 when there is no top activity or
                // window.
                activity.getWindow().getDecorView().getLocationOnScreen(locationOnScreen);
                screenOffsetY = locationOnScreen[1];
            } else {
                screenOffsetY = 0;
            }
        }
    }
}
