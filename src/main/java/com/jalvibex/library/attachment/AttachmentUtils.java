package com.jalvibex.library.attachment;

import com.jalvibex.library.util.Logger;
import com.jalvibex.library.util.ZipUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Puts custom attachments on disk for the report zip.
 */
public class AttachmentUtils {
    private static final String TAG = "AttachmentUtils";

    /** An attachment written to disk, with its zip entry (under the attachments folder). */
    public static class SavedAttachment {
        public ZipUtils.Entry entry;
        public CustomAttachment attachment;
    }

    /**
     * Writes each attachment to dir/subdir under its file name; one that fails to write is logged
     * and left out. Unnamed files are named attachment_<index in the result>, as the manifest names
     * them.
     */
    public static ArrayList<SavedAttachment> saveAttachments(ArrayList<CustomAttachment> attachments, String dir, String subdir) {
        ArrayList<SavedAttachment> saved = new ArrayList<>();
        File folder = new File(dir, subdir);
        folder.mkdirs();
        for (CustomAttachment attachment : attachments) {
            // The index is saved.size(), so a failed write leaves no gap. For example, if the
            // second of three fails, an unnamed third becomes attachment_1.
            File file = new File(folder, attachment.getFileName("attachment_" + saved.size()));
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(attachment.data);
            } catch (IOException ex) {
                Logger.error(TAG, "Failed to save attachment " + attachment.getName(), ex);
                // The failed attachment gets no entry, so the returned list can be shorter than
                // the input.
                continue;
            }
            SavedAttachment savedAttachment = new SavedAttachment();
            savedAttachment.entry = new ZipUtils.Entry(file.getPath());
            // relativePath is only the subfolder under which the entry sits in the zip.
            savedAttachment.entry.relativePath = subdir;
            savedAttachment.attachment = attachment;
            saved.add(savedAttachment);
        }
        return saved;
    }
}
