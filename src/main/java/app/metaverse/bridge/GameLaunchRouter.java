/*
 * Gives the game-time session the engine's current package and game id, read from the bridge on
 * each call. It also supplies an exit that reopens MainActivity in a new task and then quits the
 * engine. isEnabled is always true.
 */
package app.metaverse.bridge;

import android.app.Application;
import android.content.Intent;

import app.gametime.TimedSession;

import com.meta.box.ui.main.MainActivity;
import com.meta.verse.lib.MetaVerseCore;

public final class GameLaunchRouter implements TimedSession {
    public final Application application;

    public GameLaunchRouter(Application application) {
        this.application = application;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public String getPackageName() {
        return MetaVerseCore.bridge().currentGamePkg();
    }

    @Override
    public String getGameId() {
        return MetaVerseCore.bridge().currentGameId();
    }

    @Override
    public void exitToMain() {
        Intent intent = new Intent(this.application, MainActivity.class);
        // NEW_TASK is needed because the Application is not an Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.application.startActivity(intent);
        MetaVerseCore.bridge().quiteUE();
    }
}
