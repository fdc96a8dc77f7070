package com.jalvibex.library;

import com.jalvibex.library.attachment.CustomAttachment;
import com.jalvibex.library.attachment.Report;
import com.jalvibex.library.attachment.ReportAttachmentsProvider;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

/**
 * Hooks for wrappers of the SDK: a wrapper whose provider must not run on the send thread sets
 * attachmentsAsync, and the provider then runs on the SDK's scheduler thread.
 */
public class JalvibexInternalAdapter {
    /**
     * It is volatile because it is set on one thread and read on the send thread.
     */
    public static volatile boolean attachmentsAsync;

    public static boolean areAttachmentsAsync() {
        return attachmentsAsync;
    }

    /** resourceDir is the generation's folder; the provider only gets the report. */
    public static Future<ArrayList<CustomAttachment>> startGetAttachments(final Report report, String resourceDir, final ReportAttachmentsProvider provider) {
        // There is one scheduler thread, so providers run one at a time behind any queued task.
        // This needs ServiceRegistry.init first.
        return ServiceRegistry.getInstance().getScheduledExecutor().submit(new Callable<ArrayList<CustomAttachment>>() {
            @Override
            public ArrayList<CustomAttachment> call() {
                return provider.getAttachments(report);
            }
        });
    }
}
