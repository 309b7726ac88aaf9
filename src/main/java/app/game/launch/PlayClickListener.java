/*
 * A click listener for the start-game button. It launches a StartGameAction for its binder in the
 * video fragment's view lifecycle scope. That work runs only while the view lifecycle is at least
 * CREATED and is cancelled when the view is destroyed.
 */
package app.game.launch;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.jvm.internal.Intrinsics;

public final class PlayClickListener implements View.OnClickListener {

    public final VideoFeedItemBinder binder;

    public PlayClickListener(VideoFeedItemBinder videoFeedItemBinder) {
        this.binder = videoFeedItemBinder;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(binder, "this$0");
        LifecycleOwner viewLifecycleOwner = binder.videoFragment.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "videoFragment.viewLifecycleOwner");
        LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner).launchWhenCreated(new StartGameAction(binder, null));
    }
}
