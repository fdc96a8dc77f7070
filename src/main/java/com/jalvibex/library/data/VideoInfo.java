package com.jalvibex.library.data;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/** A report's video fragments (file path to item), and the id its bundle is sent under. */
public class VideoInfo {
    public String bundleId;
    /**
     * Kept in insertion order, so fragments come back in the order they were added.
     */
    public LinkedHashMap<String, VideoInfoItem> items = new LinkedHashMap<>();

    public ArrayList<String> getKeys() {
        // Returns a copy, so changing the list leaves items unchanged.
        return new ArrayList<>(items.keySet());
    }

    public VideoInfoItem get(String path) {
        return items.get(path);
    }

    public Iterable<Map.Entry<String, VideoInfoItem>> getEntries() {
        // Returns a live view of items, not a copy.
        return items.entrySet();
    }

    public String getBundleId() {
        return bundleId;
    }
}
