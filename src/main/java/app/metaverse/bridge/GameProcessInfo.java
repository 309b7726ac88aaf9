/*
 * Tells the game-time code which process hosts the game, plus the current game's name and package,
 * both queried live from the bridge.
 */
package app.metaverse.bridge;

import android.app.Application;

import app.gametime.AppPackageInfo;

import com.meta.verse.lib.MetaVerseCore;

import kotlin.jvm.internal.Intrinsics;

public final class GameProcessInfo implements AppPackageInfo {
    public final Application application;

    public GameProcessInfo(Application application) {
        this.application = application;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isGameProcess(String processName) {
        return Intrinsics.areEqual(processName, this.application.getPackageName() + ":m");
    }

    @Override
    public String getAppName() {
        return MetaVerseCore.bridge().currentGameName();
    }

    @Override
    public String getPackageName() {
        return MetaVerseCore.bridge().currentGamePkg();
    }
}
