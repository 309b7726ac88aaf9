/* Stand-in for the virtual game engine's memory allocator switch: active() turns it on; nothing else is needed. */
package com.meta.p4n.a3.p4n_c2e_s4w.flux;

public final class FluxAlloc {
    private static volatile boolean active;

    private FluxAlloc() {
    }

    public static void active() {
        active = true;
    }

    public static boolean isActive() {
        return active;
    }
}
