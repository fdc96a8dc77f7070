package com.jalvibex.library.serverapi.data;

import com.google.gson.Gson;
import com.jalvibex.library.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/** The bundle's table of contents (manifest.json): its files, user attributes and time span. */
public class Manifest {
    public int version;
    public String id;
    public List<Stream> files;
    /** Written as a JSON object of its own; Gson skips it. */
    public transient JSONObject attrs;
    public String no_video_reason;
    public Time time;

    /** Start and end of the bundle's recording, in ms since 1970. */
    public static class Time {
        public long start;
        public long end;

        public Time(long start, long end) {
            this.start = start;
            this.end = end;
        }
    }

    public JSONObject toJsonObject() {
        try {
            // Gson leaves out null fields; putOpt adds attrs only when it is not null.
            return new JSONObject(new Gson().toJson(this)).putOpt("attrs", attrs);
        } catch (JSONException ex) {
            Logger.error("Manifest", "Failed to convert to json.", ex);
            // An empty object, not null, on failure, so callers need no null check.
            return new JSONObject();
        }
    }
}
