package com.jalvibex.library;

import com.jalvibex.library.attachment.CustomAttachment;
import com.jalvibex.library.attachment.Report;

import java.util.ArrayList;
import java.util.concurrent.Future;

/**
 * Stand-in for the SDK's bridge to a Unity player, which this fragment lacks: with no Unity
 * player there is no frame, so its size is 0 x 0, and no Unity code to ask for attachments.
 */
public class JalvibexUnityAdapter {
    /**
     * The 0 x 0 size tells callers there is no Unity frame.
     */
    public static int getFrameWidth() {
        return 0;
    }

    public static int getFrameHeight() {
        return 0;
    }

    /** Null: there is no Unity player to collect attachments. */
    public static Future<ArrayList<CustomAttachment>> startGetAttachments(Report report, String resourceDir) {
        // Returns null rather than a future, so there is nothing to wait on.
        return null;
    }
}
