package com.jalvibex.library.util;

public class ObjectUtils {
    public static boolean equals(Object a, Object b) {
        // Two nulls are equal; a null never equals a non-null.
        return a == null ? b == null : a.equals(b);
    }

    /** Names one object instance: its class and identity hash. */
    public static String getInstanceKey(Object object) {
        // Identity hashes can repeat, so two live objects may share a key.
        return object.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(object));
    }
}
