/*
 * Holds one video fragment's timing and size and turns it into a JSON object for the report;
 * setEndTimestamp closes the fragment by deriving its length from its start.
 */
package com.jalvibex.library.data;

import android.util.DisplayMetrics;

import com.jalvibex.library.serialization.JsonConvertible;
import com.jalvibex.library.util.Logger;
import com.jalvibex.library.util.ScreenSize;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Start, length and sizes of one video fragment; DurationMs stays null until the fragment closes.
 */
public class VideoInfoItem implements JsonConvertible {
    public final long TimestampMs;
    public boolean HasVideo;
    public final ScreenSize VideoSize;
    public final DisplayMetrics Display;
    public Long DurationMs;

    public VideoInfoItem(long timestampMs, boolean hasVideo, ScreenSize videoSize, DisplayMetrics display) {
        TimestampMs = timestampMs;
        HasVideo = hasVideo;
        VideoSize = videoSize;
        Display = display;
    }

    /** Closes the fragment at endMs. */
    public void setEndTimestamp(long endMs) {
        // The length is end minus start: a fragment opened at 1000 and closed at 3500 gets 2500,
        // and an endMs earlier than the start gives a negative length.
        DurationMs = endMs - TimestampMs;
    }

    @Override
    public JSONObject toJsonObject() {
        final JSONObject result = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key, so while DurationMs is null the
            // object has no DurationMs entry; Width and Height come from the video size, Dpi from
            // the display metrics.
            result.put("TimestampMs", TimestampMs).put("DurationMs", DurationMs).put("HasVideo", HasVideo)
                    .put("Width", VideoSize.getWidth()).put("Height", VideoSize.getHeight()).put("Dpi", Display.densityDpi);
        } catch (JSONException ex) {
            // On a JSON error the object built up to that point is returned, so a caller can get a
            // partial object rather than an exception.
            Logger.error("VideoInfoItem", "Failed to convert to json.", ex);
        }
        return result;
    }
}
