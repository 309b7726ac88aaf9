package app.mgs;

import android.os.Handler;
import android.os.Message;

import util.CoroutineUtils;

import y.v.d.Intrinsics;

import z.a.GlobalScope;
import z.a.c0_2;
import z.a.o2.m;
import z.a.p0;

public final class MgsMessageHandler implements Handler.Callback {
    public final MgsFloatBall host;

    public MgsMessageHandler(MgsFloatBall mgsFloatBall) {
        this.host = mgsFloatBall;
    }

    /**
     * Other message codes are ignored but still reported as handled. The coroutine runs in
     * GlobalScope, so it is not cancelled with any screen.
     */
    @Override
    public final boolean handleMessage(Message message) {
        MgsFloatBall mgsFloatBall = this.host;
        Intrinsics.e(mgsFloatBall, "this$0");
        if (message.what == mgsFloatBall.handlerWhat) {
            GlobalScope globalScope = GlobalScope.a;
            c0_2 dispatcher = p0.a;
            CoroutineUtils.launch(globalScope, m.c, null, new FocusInputCoroutine(mgsFloatBall, null), 2, null);
        }
        return true;
    }
}
