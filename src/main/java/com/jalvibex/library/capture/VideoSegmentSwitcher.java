/*
 * Splits recording into fixed-length fragments. start schedules a repeating task that records the
 * current fragment's duration and opens a new file path; stop records and finishes the last
 * fragment and cancels the task. Every method synchronizes on the instance, so stop waits for a
 * run in progress to finish. A run that fires after stop sees a null scheduledTask and does
 * nothing.
 */
package com.jalvibex.library.capture;

import androidx.annotation.NonNull;

import com.jalvibex.library.ServiceRegistry;
import com.jalvibex.library.data.VideoInfoItem;

import java.io.File;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

class VideoSegmentSwitcher {
    private static final String TAG = "c";

    private final VideoSession session;

    private ScheduledFuture<?> scheduledTask;
    private String currentPath;

    public VideoSegmentSwitcher(@NonNull VideoSession session) {
        this.session = session;
    }

    /**
     * switchFragment runs before scheduledTask is cleared, because it returns early when the task
     * is null.
     */
    synchronized void stop() {
        switchFragment(false);
        if (scheduledTask != null) {
            scheduledTask.cancel(false); // can be safely called even if already got executed
            scheduledTask = null;
        }
    }

    synchronized void start() {
        // A second start while the task is scheduled is ignored.
        if (scheduledTask != null) {
            return;
        }
        long delay = ServiceRegistry.getInstance().getOptions().getVideoFragmentDurationSec();
        // The first run happens immediately and opens the first fragment; later runs follow every
        // configured number of seconds. A period of zero or less makes scheduleAtFixedRate throw.
        scheduledTask = ServiceRegistry.getInstance().getScheduledExecutor().scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                switchFragment(true);
            }
        }, 0 /* start immediately */, delay, TimeUnit.SECONDS);
    }


    private synchronized void switchFragment(boolean shouldCreateNewFragment) {
        try {
            if (scheduledTask == null) {
                // we're being switch of in other thread.
                return;
            }

            long nowMs = System.currentTimeMillis();
            boolean videoPaused = session.isPaused();

            // While paused, the current fragment's duration is left unchanged.
            if (!videoPaused) {
                long durationMs = nowMs - session.getFragmentStartTime();
                // On the first run currentPath is still null, so no item is found and only a
                // warning is logged.
                VideoInfoItem item = session.getVideoInfoItems().get(currentPath);

                if (item == null) {
                    com.jalvibex.library.util.Logger.warning(TAG, "Didn't find VideoInfoItem for path [" + currentPath + "] in updateVideoInfoItem() method. " +
                                    "durationMs = " + durationMs);
                } else {
                    // The duration is wall time since the fragment started. For example, a
                    // fragment started at 10000 ms and updated at 40000 ms gets 30000.
                    item.DurationMs = durationMs;
                }

                session.getVideoInfoItems().put(currentPath, item);
                ServiceRegistry.getInstance().saveVideoInfo(false);
            }

            ServiceRegistry serviceRegistry = ServiceRegistry.getInstance();

            // The new fragment uses nowMs as both its file timestamp and its start time, so one
            // fragment ends exactly where the next begins.
            if (shouldCreateNewFragment) {
                String eventId = serviceRegistry.getOptions().getEventId();
                
                currentPath = serviceRegistry.getFileStorage().createVideoFilePath(nowMs, eventId, true);
                serviceRegistry.getEventsRecorder().startFragment(currentPath, nowMs, videoPaused);
                VideoInfoItem item = new VideoInfoItem(nowMs, false, serviceRegistry.getOptions().getVideoSettings(), serviceRegistry.getDisplaySettings());
                session.getVideoInfoItems().put(currentPath, item);

                com.jalvibex.library.util.FileUtils.prepareFile(new File(currentPath), true);
                session.setFragmentStartTime(nowMs);
            } else {
                serviceRegistry.getEventsRecorder().finishFragment(nowMs);
            }
        } catch (Exception | OutOfMemoryError ex) {
            com.jalvibex.library.util.Logger.error(TAG, "switchEventsFragments() failed", ex);
        }
    }
}
