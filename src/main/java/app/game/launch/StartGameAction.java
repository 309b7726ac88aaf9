package app.game.launch;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The start button of a feed video's game: runs the title click flow (update check, then start) in the
 * coroutine that launches it.
 */
public final class StartGameAction implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final VideoFeedItemBinder binder;

    public StartGameAction(VideoFeedItemBinder binder, Continuation<? super StartGameAction> completion) {
        this.binder = binder;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return new BigTitleClickHandler(binder).handleBigTitleClick(continuation);
    }
}
