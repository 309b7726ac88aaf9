/*
 * Runnable that writes the target game into BannerAdReceiver's static fields and then starts
 * BannerAutoShowCoroutine for that package on GlobalScope, so the coroutine is not tied to the
 * caller's lifetime.
 */
package app.ad.banner2;

import com.meta.box.function.ad.receiver.BannerAdReceiver;

import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.GlobalScope;

public final class BannerShowTask implements Runnable {

    public final BannerAdReceiver receiver;

    public final String gamePkg;

    public BannerShowTask(BannerAdReceiver receiver, String gamePkg) {
        this.receiver = receiver;
        this.gamePkg = gamePkg;
    }

    @Override
    public final void run() {
        String gamePkg = this.gamePkg;

        // The statics are written before the launch, so they already hold this game when the
        // coroutine starts; a later task overwrites them.
        BannerAdReceiver.gameKey = "";
        BannerAdReceiver.gamePkg = gamePkg;
        BannerAdReceiver.gamePos = 555;
        BuildersKt.launch(GlobalScope.INSTANCE, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new BannerAutoShowCoroutine(gamePkg).run(continuation));
    }
}
