/*
 * Null-tolerant emptiness checks for collections, and copying an array into a list.
 */
package com.jalvibex.library.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class CollectionUtils {
    public static boolean isNullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static <T> List<T> toList(T[] array) {
        // Copies into a new ArrayList, so the result can grow and shrink, unlike the fixed-size
        // view Arrays.asList gives.
        return new ArrayList<>(Arrays.asList(array));
    }
}
