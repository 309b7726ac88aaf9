/* Stand-in for the virtual game engine's installer: accepting a package takes the APK that the download put in
   the package's folder of the virtual space into MetaCore's record; without that APK it refuses, as the engine
   would. */
package core.client;

import android.content.pm.Signature;

public final class InstallManager {
    private static final InstallManager INSTANCE = new InstallManager();

    public static InstallManager get() {
        return INSTANCE;
    }

    public boolean accept(String packageName, Signature[] signatures) {
        return MetaCore.get().install(packageName);
    }
}
