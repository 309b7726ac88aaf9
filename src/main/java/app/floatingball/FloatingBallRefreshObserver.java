/*
 * Observer that, on each emitted list, launches a coroutine in the view model scope of the held
 * RecommendFloatingBallViewLifecycle, and that coroutine runs LoadRelatedGamesJob. Jobs end when
 * that view model is cleared. Each emission starts a separate coroutine.
 */
package app.floatingball;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;

import com.meta.box.ui.floatingball.RecommendFloatingBallViewLifecycle;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class FloatingBallRefreshObserver implements Observer {
    public final RecommendFloatingBallViewLifecycle viewLifecycle;

    public FloatingBallRefreshObserver(RecommendFloatingBallViewLifecycle recommendFloatingBallViewLifecycle) {
        this.viewLifecycle = recommendFloatingBallViewLifecycle;
    }

    @Override
    public final void onChanged(Object value) {
        RecommendFloatingBallViewLifecycle recommendFloatingBallViewLifecycle = this.viewLifecycle;
        // The list is cast but never passed on, so only its arrival triggers the reload; a value
        // of the wrong type still throws here.
        ArrayList games = (ArrayList) value;
        Intrinsics.checkNotNullParameter(recommendFloatingBallViewLifecycle, "this$0");
        BuildersKt.launch(ViewModelKt.getViewModelScope(recommendFloatingBallViewLifecycle.getViewModel()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new LoadRelatedGamesJob(recommendFloatingBallViewLifecycle).invoke(continuation));
    }
}
