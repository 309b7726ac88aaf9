/* Stand-in for the virtual game engine's value lookup switch: DEBUG logs each lookup. */
package com.meta.p4n.delegate;

public final class ValueGet {
    public static boolean DEBUG;

    private ValueGet() {
    }
}
