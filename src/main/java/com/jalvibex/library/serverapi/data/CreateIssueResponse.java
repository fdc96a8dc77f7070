/*
 * Server's answer to createIssueStep1: an ok flag, an error, and a result that holds the bundle's
 * upload endpoint.
 */
package com.jalvibex.library.serverapi.data;

public class CreateIssueResponse {
    public boolean ok;
    public Error error;
    public IssueResult result;

    public static class IssueResult {
        /** Where the bundle is to be uploaded. */
        public String endpoint;
    }

    @Override
    public String toString() {
        // A null result still prints, with endpoint=null, so a failed answer can be logged.
        return "CreateIssueResponse{ok=" + ok + ", error=" + error + ", endpoint=" + (result == null ? null : result.endpoint) + "}";
    }
}
