/* Stand-in for the virtual game engine's host settings: the host's context, which the engine reads. */
package com.meta.p4n.a3.p4n_c2e_s4w.flux;

import android.content.Context;

public final class ServerType {
    public static Context context;

    private ServerType() {
    }
}
