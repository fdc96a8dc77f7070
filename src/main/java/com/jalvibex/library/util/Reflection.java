package com.jalvibex.library.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Finds declared (also non-public) fields and methods in a class or its superclasses.
 */
public class Reflection {
    public static Field findField(Class<?> type, String name) throws NoSuchFieldException {
        return findFieldInPackage(null, type, name);
    }

    /** Like findField, but only in the classes of the hierarchy in the given package (any when null). */
    public static Field findFieldInPackage(Package pkg, Class<?> type, String name) throws NoSuchFieldException {
        // Only superclasses are searched, never interfaces.
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            // When pkg is given, classes without a package are skipped; packages are compared by
            // name.
            if (pkg == null || c.getPackage() != null && pkg.getName().equals(c.getPackage().getName())) {
                try {
                    return c.getDeclaredField(name);
                } catch (NoSuchFieldException ignored) {
                    // look further up
                }
            }
        }
        // The message names the starting class, not where the search ended.
        throw new NoSuchFieldException(name + " in " + type.getName());
    }

    public static Method findMethod(Class<?> type, String name, Class<?>... parameterTypes) throws NoSuchMethodException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                // Needs the exact parameter types; the nearest declaring class wins.
                return c.getDeclaredMethod(name, parameterTypes);
            } catch (NoSuchMethodException ignored) {
                // look further up
            }
        }
        throw new NoSuchMethodException(name + " in " + type.getName());
    }
}
