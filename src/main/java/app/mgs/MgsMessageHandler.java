/*
 * Handler callback for an MgsFloatBall. When a message carries that ball's handlerWhat code, it
 * launches FocusInputCoroutine on the main dispatcher in GlobalScope, which is not bound to any
 * lifecycle.
 */
package app.mgs;

import android.os.Handler;
import android.os.Message;

import kotlinx.coroutines.BuildersKt;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class MgsMessageHandler implements Handler.Callback {
    public final MgsFloatBall host;

    public MgsMessageHandler(MgsFloatBall mgsFloatBall) {
        this.host = mgsFloatBall;
    }

    @Override
    public final boolean handleMessage(Message message) {
        MgsFloatBall mgsFloatBall = this.host;
        Intrinsics.checkNotNullParameter(mgsFloatBall, "this$0");
        // The code is read from the ball on every message, so it must be set before messages
        // arrive.
        if (message.what == mgsFloatBall.handlerWhat) {
            GlobalScope globalScope = GlobalScope.INSTANCE;
            CoroutineDispatcher dispatcher = Dispatchers.getDefault();
            BuildersKt.launch(globalScope, Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new FocusInputCoroutine(mgsFloatBall, null));
        }
        // Returning true for every message, matched or not, stops the Handler from calling its own
        // handleMessage.
        return true;
    }
}
