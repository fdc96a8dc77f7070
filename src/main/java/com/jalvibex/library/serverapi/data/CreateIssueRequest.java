package com.jalvibex.library.serverapi.data;

import java.util.ArrayList;

/**
 * Field names are the JSON keys Gson writes; renaming one changes the request.
 */
public class CreateIssueRequest {
    public String app_token;
    public String access_token;
    /** Base64 MD5 and size in bytes of the bundle zip. */
    public String bundle_md5;
    public long bundle_size;
    public String created_on;
    public Environment environment;
    public boolean has_jalvibex_error;
    /** Report type (Bug, Crash, Error) and severity. */
    public String type;
    public String severity;
    /** The crash's signatures; empty for other reports. */
    public ArrayList<String> signatures = new ArrayList<>();
}
