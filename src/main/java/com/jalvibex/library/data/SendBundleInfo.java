package com.jalvibex.library.data;

import android.os.Build;

import com.jalvibex.library.attachment.Report;
import com.jalvibex.library.serverapi.data.CreateIssueRequest;
import com.jalvibex.library.serverapi.data.Environment;

import java.util.Map;

/** What a generation's report is: saved when it was recorded, read back to form its bundle. */
public class SendBundleInfo {
    /**
     * ResourceStoreManager saves and loads these fields by name through Gson, so renaming one
     * breaks reading bundle_info.json files already stored.
     */
    public Report.Type Type;
    public String Severity;
    public CrashInfo CrashInfo;
    public VideoInfo VideoInfo;
    public NoVideoReason NoVideoReason;
    public Map<String, String> UserAttributes;
    public Map<String, String> ScreenshotAttrs;
    public Environment Environment;

    /**
     * Fills in a missing reason: UnsupportedDevice below API 21 (no MediaProjection), NoVideoRecorded
     * when no fragment holds video, else VideoNotMerged, which the manifest shows only if the
     * merge then yields no video.
     */
    public void updateNoVideoReason() {
        // A reason that is already set is never replaced.
        if (NoVideoReason != null) {
            return;
        }
        if (Build.VERSION.SDK_INT < 21) {
            NoVideoReason = com.jalvibex.library.data.NoVideoReason.UnsupportedDevice;
            return;
        }
        NoVideoReason = com.jalvibex.library.data.NoVideoReason.NoVideoRecorded;
        if (VideoInfo != null) {
            for (VideoInfoItem item : VideoInfo.items.values()) {
                if (item.HasVideo) {
                    NoVideoReason = com.jalvibex.library.data.NoVideoReason.VideoNotMerged;
                }
            }
        }
    }

    public CreateIssueRequest toCreateIssueRequest() {
        CreateIssueRequest request = new CreateIssueRequest();
        // A null type becomes the string "null".
        request.type = String.valueOf(Type);
        request.severity = Severity;
        if (CrashInfo != null) {
            // Signatures keep the chain's order, with the outermost exception first.
            request.signatures.addAll(CrashInfo.signatures);
        }
        return request;
    }
}
