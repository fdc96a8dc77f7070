package com.jalvibex.library.data;

/** Where a generation's files are kept: the app's private files, or its external files folder. */
public enum StorageType {
    /**
     * External falls back to the private folder when the system gives no external files folder.
     */
    Internal, External
}
