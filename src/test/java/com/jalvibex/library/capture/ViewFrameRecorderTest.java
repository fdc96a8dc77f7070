/*
 * Checks that a screen frame offered to the view recorder reaches the encoder exactly once, scaled
 * down to the video size that the device info provider reports. The screen is 360x640 dp at xhdpi.
 * The buffer's top half is one colour and its bottom half another, so the first and last pixels of
 * the encoded frame show that the rows kept their order and colours.
 */
package com.jalvibex.library.capture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.jalvibex.library.RecordingSession;
import com.jalvibex.library.ServiceRegistry;
import com.jalvibex.library.encode.mediacodec.VideoEncoder;
import com.jalvibex.library.util.ScreenSize;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.ByteBuffer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ViewFrameRecorderTest {
    /**
     * Written with putInt, so in the default big-endian order the bytes read R, G, B, A: opaque
     * red here and opaque blue below.
     */
    private static final int RED = 0xFF0000FF;
    private static final int BLUE = 0x0000FFFF;

    @Test
    public void offeredScreenPixelsReachTheSinkScaledToVideoSize() {
        ServiceRegistry registry = ServiceRegistry.init(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(Activity.class).setup();
        RecordingSession session = registry.getRecordingSession();
        session.setRecording(true);
        DisplayMetrics screen = registry.getDeviceInfoProvider().getDisplayMetrics(registry.getApplication());
        int w = screen.widthPixels, h = screen.heightPixels;
        // One int per pixel, matching the 4-byte pixel stride passed to offerFrame.
        ByteBuffer pixels = ByteBuffer.allocateDirect(w * h * 4);
        for (int i = 0; i < w * h; i++) {
            // Indices below w*h/2 cover the top half of the rows; for example, on a 720x1280
            // screen the colour changes at row 640.
            pixels.putInt(i * 4, i < w * h / 2 ? RED : BLUE);
        }

        // The handler runs on the main looper, so the recorder's posted work runs only when the
        // test idles that looper.
        ViewFrameRecorder recorder = new ViewFrameRecorder(session, new Handler(Looper.getMainLooper()), session);
        recorder.offerFrame(pixels, w, h, 4, System.currentTimeMillis());
        // Runs the posted work so the frame reaches the encoder before the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        ScreenSize video = registry.getDeviceInfoProvider().getScreenSize(registry.getApplication());
        VideoEncoder encoder = session.getEncoder();
        // A video shorter than the screen shows that the frame really went through scaling.
        assertTrue(video.getHeight() < h);
        assertEquals(1, encoder.frameCount);
        assertEquals(video.getWidth() * video.getHeight() * 4, encoder.lastFrame.length);
        ByteBuffer frame = ByteBuffer.wrap(encoder.lastFrame);
        assertEquals(RED, frame.getInt(0));
        // The last four bytes hold the bottom-right pixel, which must still be blue after scaling.
        assertEquals(BLUE, frame.getInt(encoder.lastFrame.length - 4));
    }
}
