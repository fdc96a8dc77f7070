package com.jalvibex.library.data;

import com.jalvibex.library.serverapi.data.CreateIssueResponse;

/** One stored report (a generation of files) and how far sending it has come. */
public class GenerationInfo {
    public enum State {
        /**
         * The sending steps, in order. Cleanup already counts as finished sending.
         */
        SaveData, FormBundle, CreateIssue, UploadBundle, Cleanup, Complete;

        public static boolean isSendingFinished(State state) {
            return state == Cleanup || state == Complete;
        }
    }

    public State BundleState;
    /**
     * ResourceStoreManager uses this number as the name of the generation's folder under
     * jalvibex/generations.
     */
    public int Generation;
    public StorageType StorageType;
    /** The server's answer to CreateIssue: the upload address. */
    public CreateIssueResponse CreateIssueResponse;
    /** Whether a failed upload is only logged and the issue finished (the server is told). */
    public boolean NotifyServerOnBundleUploadError;
}
