package com.jalvibex.library.serverapi.data;

import com.jalvibex.library.util.ScreenSize;

import java.util.Map;

/** One file of a bundle, as the manifest lists it. */
public class Stream {
    public enum Type { Video, Screenshot, CustomAttachment, Touch, Traces, Events, Log, InternalLog, Network, Crash }

    public String name;
    public String type;
    /** The file's path inside the bundle. */
    public String filename;
    /**
     * Gson writes ScreenSize's private width and height fields here.
     */
    public ScreenSize video_attrs;
    public Map<String, String> attrs;
    public LogAttrs log_attrs;
}
