/*
 * Observer that, for each emitted LifecycleOwner, registers the controller's lifecycleObserver on
 * that owner's lifecycle.
 */
package app.ui.detail.cover;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.meta.box.ui.detail.inout.GameCoverVideoPlayerController;

import kotlin.jvm.internal.Intrinsics;

public final class LifecycleAttacher implements Observer {
    public final GameCoverVideoPlayerController controller;

    public LifecycleAttacher(GameCoverVideoPlayerController gameCoverVideoPlayerController) {
        this.controller = gameCoverVideoPlayerController;
    }

    @Override
    public final void onChanged(Object obj) {
        GameCoverVideoPlayerController gameCoverVideoPlayerController = this.controller;
        LifecycleOwner lifecycleOwner = (LifecycleOwner) obj;
        Intrinsics.checkNotNullParameter(gameCoverVideoPlayerController, "this$0");
        // Each new owner gets the same observer instance, which then receives that lifecycle's
        // events; a null emission fails on the getLifecycle call.
        lifecycleOwner.getLifecycle().addObserver(gameCoverVideoPlayerController.lifecycleObserver);
    }
}
