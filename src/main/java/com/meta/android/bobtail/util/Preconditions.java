/*
 * Argument guards that throw IllegalArgumentException carrying the caller's message when a
 * reference is null or a condition is false.
 */
package com.meta.android.bobtail.util;

public final class Preconditions {

    public static void checkNotNull(Object reference, String errorMessage) {
        if (reference == null) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    public static void checkArgument(boolean expression, String errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

}
