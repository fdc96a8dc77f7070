package com.jalvibex.library.attachment;

/** A file the app sends with a report: its name in the manifest, its file name and its bytes. */
public class CustomAttachment {
    private final String name;
    private final String fileName;
    final byte[] data;

    /** fileName may be null: the bundle then names the file by the attachment's index. */
    public CustomAttachment(String name, String fileName, byte[] data) {
        this.name = name;
        this.fileName = fileName;
        this.data = data;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns defaultName only when no file name was given; an empty file name is kept as it is.
     */
    public String getFileName(String defaultName) {
        return fileName != null ? fileName : defaultName;
    }
}
