/*
 * Drives GameTimeLifecycle's polling loop on its handler. Each WHAT_LOOP message calls
 * dealLooperStatus and then posts the next one after DELAY_TIME, so a single message keeps the
 * loop running. Other message codes return false.
 */
package app.gametime;

import android.os.Handler;
import android.os.Message;

import com.meta.box.function.virtualcore.lifecycle.GameTimeLifecycle;

import kotlin.jvm.internal.Intrinsics;

public final class GameTimeLoopHandler implements Handler.Callback {
    public final GameTimeLifecycle lifecycle;

    public GameTimeLoopHandler(GameTimeLifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        GameTimeLifecycle owner = this.lifecycle;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        if (msg.what != owner.WHAT_LOOP) {
            return false;
        }
        owner.dealLooperStatus();
        owner.getHandler().sendEmptyMessageDelayed(owner.WHAT_LOOP, owner.DELAY_TIME);
        return true;
    }
}
