package com.jalvibex.library.util;

import java.io.File;
import java.io.IOException;

public class FileUtils {
    /**
     * Makes the file's folder and the file; overwrite first deletes an existing file, so the file
     * starts empty.
     */
    public static boolean prepareFile(File file, boolean overwrite) throws IOException {
        final File dir = file.getParentFile();
        if (dir != null) {
            // mkdirs and delete may fail silently; only the final result reports it.
            dir.mkdirs();
        }
        if (overwrite) {
            file.delete();
        }
        // True when the file exists afterwards; without overwrite an existing file is kept as it
        // is.
        return file.exists() || file.createNewFile();
    }
}
