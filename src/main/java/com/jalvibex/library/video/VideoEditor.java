package com.jalvibex.library.video;

import com.jalvibex.library.data.VideoInfo;
import com.jalvibex.library.data.VideoInfoItem;
import com.jalvibex.library.serverapi.data.Manifest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Builds a report's movie from its video fragments. */
public class VideoEditor {
    /** Below this much free space where the fragments lie, a report without a crash is dropped. */
    private static final long CRITICAL_FREE_BYTES = 20L * 1024 * 1024;

    /** The movie's span, the fragments it covers and whether a video file was made. */
    public static class MovieInfo {
        public long startTimestamp;
        public long endTimestamp;
        public List<String> fragmentInfo = new ArrayList<>();
        public boolean hasVideo;

        /**
         * A new Time on each call; later timestamp changes don't reach it.
         */
        public Manifest.Time getTime() {
            return new Manifest.Time(startTimestamp, endTimestamp);
        }
    }

    public static boolean isStorageCritical(String[] fragments, VideoInfo videoInfo) {
        // No fragments: never critical.
        if (fragments.length == 0) {
            return false;
        }
        File folder = new File(fragments[0]).getParentFile();
        // Only the first fragment's folder is checked; a path without parent gives false.
        return folder != null && folder.getUsableSpace() < CRITICAL_FREE_BYTES;
    }

    /**
     * The timing of the last durationMs of the fragments, from their info items, without making a
     * video: the end is the latest fragment end, the start at most durationMs before it, and the
     * fragments listed are those that overlap that span. No fragment info gives 0 and 0.
     */
    public MovieInfo collectMovieInfo(String[] fragments, long durationMs, VideoInfo videoInfo) {
        MovieInfo movieInfo = new MovieInfo();
        // Long.MAX_VALUE marks that no fragment had info yet.
        long start = Long.MAX_VALUE;
        for (String fragment : fragments) {
            // With a null videoInfo no fragment has info, so 0 and 0 are returned.
            VideoInfoItem item = videoInfo == null ? null : videoInfo.get(fragment);
            if (item != null) {
                start = Math.min(start, item.TimestampMs);
                movieInfo.endTimestamp = Math.max(movieInfo.endTimestamp, end(item));
            }
        }
        if (start == Long.MAX_VALUE) {
            return movieInfo;
        }
        // E.g. fragments at 0–10 000 and 10 000–20 000 ms, durationMs 15 000: end 20 000, start
        // max(0, 5 000) = 5 000, both listed.
        movieInfo.startTimestamp = Math.max(start, movieInfo.endTimestamp - durationMs);
        for (String fragment : fragments) {
            // videoInfo is non-null here, since some item was found above.
            VideoInfoItem item = videoInfo.get(fragment);
            // A fragment ending exactly at the start is still listed.
            if (item != null && end(item) >= movieInfo.startTimestamp) {
                movieInfo.fragmentInfo.add(fragment);
            }
        }
        return movieInfo;
    }

    private static long end(VideoInfoItem item) {
        // A fragment without duration counts as ending where it starts.
        return item.TimestampMs + (item.DurationMs == null ? 0 : item.DurationMs);
    }

    /**
     * Stand-in for the MediaExtractor/MediaMuxer merge, which needs a device's media framework:
     * with fragments to merge it fails, so the caller sends the report without video
     * (collectMovieInfo); with none there is nothing to merge and only the timing is collected.
     */
    public MovieInfo mergeAndTrimFromStart(String[] fragments, String outPath, long durationMs, VideoInfo videoInfo, boolean isNdkCrash) {
        // Any fragment makes this throw UnsupportedOperationException; an empty array returns
        // 0-and-0 timing.
        if (fragments.length > 0) {
            throw new UnsupportedOperationException("Video merge is not available in this build");
        }
        return collectMovieInfo(fragments, durationMs, videoInfo);
    }
}
