package app.metaverse.bridge;

import android.app.Application;
import android.content.Intent;

import b.s.a.e.CoroutineUtils;

import com.meta.box.ui.main.MainActivity;
import com.meta.verse.lib.Callbacks;
import com.meta.verse.lib.MVConstant;
import com.meta.verse.lib.MetaVerseCore;

import y.Unit;
import y.v.d.Intrinsics;

import java.util.List;

/**
 * Handles bridge actions. Quit returns to MainActivity, and enter-game results go to
 * GameLaunchNotifier.
 */
public final class BridgeActionCallback implements Callbacks.OnBridgeAction {
    public final Application application;


    public BridgeActionCallback(Application application) {
        this.application = application;
    }

    public final Object on(String event, List list) {
        f0.a.a.d.a("%s %s", "META-VERSE::", CoroutineUtils.joinToString(new Object[]{"MetaVerseCore.bridge onAction: " + event}, null, null, null, 0, null, null, 63));
        // MainActivity is started before the core quits, so a screen is already on its way.
        if (Intrinsics.areEqual(event, MVConstant.BRIDGE_ACTION_UE_QUITE)) {
            f0.a.a.d.a("%s %s", "META-VERSE::", CoroutineUtils.joinToString(new Object[]{"MetaVerseCore.bridge backToMain"}, null, null, null, 0, null, null, 63));
            Intent intent = new Intent(this.application, MainActivity.class);
            // Needed because an Application context, not an Activity, starts the activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.application.startActivity(intent);
            MetaVerseCore.bridge().quiteUE();
        } else if (Intrinsics.areEqual(event, MVConstant.BRIDGE_ACTION_UE_ENTER_GAME_SUCCESS)) {
            GameLaunchNotifier.notifyGameCall(true);
        } else if (Intrinsics.areEqual(event, MVConstant.BRIDGE_ACTION_UE_ENTER_GAME_FAILED)) {
            GameLaunchNotifier.notifyGameCall(false);
        }
        // Unknown events are only logged. The result is always Unit.
        return Unit.INSTANCE;
    }
}
