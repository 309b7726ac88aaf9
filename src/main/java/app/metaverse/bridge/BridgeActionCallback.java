/*
 * Handles bridge actions raised by the engine, and logs every event. A quit action brings the user
 * back to MainActivity and shuts the engine down. Enter-game success or failure is passed to
 * GameLaunchNotifier. The method returns Unit.INSTANCE for every event, including unknown ones.
 */
package app.metaverse.bridge;

import android.app.Application;
import android.content.Intent;

import kotlin.collections.ArraysKt;

import com.meta.box.ui.main.MainActivity;
import com.meta.verse.lib.Callbacks;
import com.meta.verse.lib.MVConstant;
import com.meta.verse.lib.MetaVerseCore;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class BridgeActionCallback implements Callbacks.OnBridgeAction {
    public final Application application;


    public BridgeActionCallback(Application application) {
        this.application = application;
    }

    public final Object on(String event, List list) {
        // joinToString over one element yields that element alone, so the log shows the prefix
        // "MetaVerseCore.bridge onAction: " followed by the event.
        timber.log.Timber.d("%s %s", "META-VERSE::", ArraysKt.joinToString(new Object[]{"MetaVerseCore.bridge onAction: " + event}, ", ", "", "", -1, "...", null));
        if (Intrinsics.areEqual(event, MVConstant.BRIDGE_ACTION_UE_QUITE)) {
            timber.log.Timber.d("%s %s", "META-VERSE::", ArraysKt.joinToString(new Object[]{"MetaVerseCore.bridge backToMain"}, ", ", "", "", -1, "...", null));
            Intent intent = new Intent(this.application, MainActivity.class);
            // The Application is not an Activity context, so Android requires
            // FLAG_ACTIVITY_NEW_TASK. MainActivity is started before quiteUE runs.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.application.startActivity(intent);
            MetaVerseCore.bridge().quiteUE();
        } else if (Intrinsics.areEqual(event, MVConstant.BRIDGE_ACTION_UE_ENTER_GAME_SUCCESS)) {
            GameLaunchNotifier.notifyGameCall(true);
        } else if (Intrinsics.areEqual(event, MVConstant.BRIDGE_ACTION_UE_ENTER_GAME_FAILED)) {
            GameLaunchNotifier.notifyGameCall(false);
        }
        return Unit.INSTANCE;
    }
}
