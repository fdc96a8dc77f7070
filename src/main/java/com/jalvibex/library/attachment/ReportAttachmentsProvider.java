package com.jalvibex.library.attachment;

import java.util.ArrayList;

/** The app's files to send with a report; null for none. */
public interface ReportAttachmentsProvider {
    /**
     * May return null, which means no attachments, as well as an empty list.
     */
    ArrayList<CustomAttachment> getAttachments(Report report);
}
