/*
 * Checks that the segment switcher, set to one-second fragments, closes a video fragment each
 * period and records it. After 2.5 s of running, the session's video info must hold three file
 * paths besides a null key. Each of those files must exist, the first must last about one second,
 * and the events recorder must list three fragments.
 */
package com.jalvibex.library.capture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalvibex.library.RecordingSession;
import com.jalvibex.library.ServiceRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoSegmentSwitcherTest {
    @Test
    public void rollsToANewFragmentEachPeriod() throws Exception {
        ServiceRegistry registry = ServiceRegistry.init(RuntimeEnvironment.getApplication());
        registry.getOptions().videoFragmentDurationSec = 1;
        RecordingSession session = registry.getRecordingSession();
        VideoSegmentSwitcher switcher = new VideoSegmentSwitcher(session);

        switcher.start();
        // 2.5 s sits half a period away from any switch time, so small timer jitter cannot change
        // the fragment count.
        Thread.sleep(2500);
        switcher.stop();

        List<String> paths = new ArrayList<>(session.getVideoInfoItems().keySet());
        paths.remove(null); // the first switch had no fragment to close yet
        assertEquals(3, paths.size());
        for (String path : paths) {
            assertTrue(new File(path).exists());
        }
        long firstDuration = session.getVideoInfoItems().get(paths.get(0)).DurationMs;
        // The message shows the measured duration; the 300 ms margin around 1000 ms absorbs timer
        // jitter.
        assertTrue(String.valueOf(firstDuration), Math.abs(firstDuration - 1000) < 300);
        assertEquals(3, registry.getEventsRecorder().fragments.size());
    }
}
