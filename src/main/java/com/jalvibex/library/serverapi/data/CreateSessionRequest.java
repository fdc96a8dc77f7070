package com.jalvibex.library.serverapi.data;

/**
 * Field names are the JSON keys Gson sends; keep them as they are.
 */
public class CreateSessionRequest {
    public String app_token;
    /** The previous session's token, or empty. */
    public String access_token;
    public Environment environment;
}
