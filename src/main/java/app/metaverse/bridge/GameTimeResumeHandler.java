/*
 * A floating-ball action showing the current game package as its title. attach reopens
 * MainActivity in a new task and then gives GameTimeLifecycle the resume action; once invoked,
 * that action schedules an engine quit one second later.
 */
package app.metaverse.bridge;

import android.content.Context;
import android.content.Intent;

import app.floatingball.FloatingBallActions;

import com.meta.box.function.virtualcore.lifecycle.GameTimeLifecycle;
import com.meta.box.ui.main.MainActivity;
import com.meta.verse.lib.MetaVerseCore;

public final class GameTimeResumeHandler implements FloatingBallActions {
    public final GameTimeLifecycle lifecycle;

    public GameTimeResumeHandler(GameTimeLifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    @Override
    public String getTitle(Context context) {
        return MetaVerseCore.bridge().currentGamePkg();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void attach(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK lets startActivity work even when the given context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        lifecycle.dealMWPlayGameTime(GameTimeResumeAction.INSTANCE);
    }

}
