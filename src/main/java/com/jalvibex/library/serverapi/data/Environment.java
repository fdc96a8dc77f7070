package com.jalvibex.library.serverapi.data;

/** The device, app and SDK a session or issue comes from. */
public class Environment {
    /**
     * Field names double as JSON keys in session and issue requests.
     */
    public String os;
    public String os_version;
    public String device;
    public String app_id;
    public String app_version;
    public String sdk_version;
}
