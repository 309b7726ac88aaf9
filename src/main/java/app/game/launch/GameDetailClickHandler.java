/*
 * A click callback for the big feed title. It ignores the clicked view, asks the binder's video
 * fragment to open game detail with argument 1, and returns Unit.
 */
package app.game.launch;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GameDetailClickHandler extends Lambda implements Function1 {

    public final VideoFeedItemBinder binder;

    public GameDetailClickHandler(VideoFeedItemBinder videoFeedItemBinder) {
        super(1);
        this.binder = videoFeedItemBinder;
    }

    @Override
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        this.binder.videoFragment.toGameDetail(1);
        return Unit.INSTANCE;
    }
}
