package com.jalvibex.library.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtils {
    /** A file to zip; relativePath is its folder inside the zip (none: the zip's root). */
    public static class Entry {
        public final String path;
        public String relativePath;

        public Entry(String path) {
            this.path = path;
        }
    }

    /** Writes the entries' files into a new zip at outPath; a missing file fails the zip. */
    public static void zip(Entry[] entries, String outPath) throws IOException {
        // One 8 KB buffer is reused for every file.
        byte[] buffer = new byte[8192];
        // The zip is closed even on failure; a failed zip leaves a partial file at outPath.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(outPath))) {
            for (Entry entry : entries) {
                File file = new File(entry.path);
                // Two entries with the same folder and file name make putNextEntry throw a
                // ZipException.
                zip.putNextEntry(new ZipEntry(entry.relativePath == null ? file.getName() : entry.relativePath + "/" + file.getName()));
                try (InputStream in = new FileInputStream(file)) {
                    for (int read; (read = in.read(buffer)) != -1; ) {
                        zip.write(buffer, 0, read);
                    }
                }
                zip.closeEntry();
            }
        }
    }
}
