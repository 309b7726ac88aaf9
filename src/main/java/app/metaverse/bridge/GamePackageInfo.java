/*
 * A PackageChecker that is always enabled and reports the engine's current game package, queried
 * from the bridge on each call.
 */
package app.metaverse.bridge;

import app.gametime.PackageChecker;

import com.meta.verse.lib.MetaVerseCore;

public final class GamePackageInfo implements PackageChecker {
    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public String packageName() {
        return MetaVerseCore.bridge().currentGamePkg();
    }
}
