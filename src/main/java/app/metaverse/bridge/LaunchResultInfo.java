/*
 * Reports the engine's current game package and name to the launch-result lifecycle, reading both
 * from the bridge on each call.
 */
package app.metaverse.bridge;

import com.meta.box.function.virtualcore.lifecycle.LaunchResultLifeCycle;
import com.meta.verse.lib.MetaVerseCore;

public final class LaunchResultInfo implements LaunchResultLifeCycle.Info {
    @Override
    public String getPackageName() {
        return MetaVerseCore.bridge().currentGamePkg();
    }

    @Override
    public String getAppName() {
        return MetaVerseCore.bridge().currentGameName();
    }
}
