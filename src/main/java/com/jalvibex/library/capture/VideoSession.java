package com.jalvibex.library.capture;

import com.jalvibex.library.data.VideoInfoItem;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The state of one recording that the recorders and the fragment switcher share: recording or
 * paused, the start of the current video fragment, and each fragment's info by file path. The
 * frames themselves go to its FrameSink methods (RecordingSession).
 */
public abstract class VideoSession implements FrameSink, FrameGate {
    /**
     * Volatile so that recorder threads see changes from other threads without a lock.
     */
    private volatile boolean recording;
    private volatile boolean paused;
    private volatile long fragmentStartTime;
    /**
     * Synchronized and kept in insertion order, so fragments stay in the order they were added;
     * iterating over it still needs a lock on the map.
     */
    private final Map<String, VideoInfoItem> videoInfoItems = Collections.synchronizedMap(new LinkedHashMap<String, VideoInfoItem>());

    @Override
    public boolean isRecording() {
        return recording;
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
    }

    public boolean isPaused() {
        return paused;
    }

    public long getFragmentStartTime() {
        return fragmentStartTime;
    }

    public void setFragmentStartTime(long fragmentStartTime) {
        this.fragmentStartTime = fragmentStartTime;
    }

    /**
     * Returns the shared map itself, not a copy, so callers must synchronize on it while
     * iterating.
     */
    public Map<String, VideoInfoItem> getVideoInfoItems() {
        return videoInfoItems;
    }
}
