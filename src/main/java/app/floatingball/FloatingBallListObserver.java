/*
 * Observer that, on each emitted list, launches a coroutine in the view model scope of the held
 * RecommendFloatingBallViewLifecycle, and that coroutine runs SubmitPlayedGamesJob with the list.
 * Because the scope belongs to the view model, these jobs are cancelled when that view model is
 * cleared. Each emission starts its own coroutine, and earlier ones are not cancelled first.
 */
package app.floatingball;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;

import com.meta.box.ui.floatingball.RecommendFloatingBallViewLifecycle;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class FloatingBallListObserver implements Observer {
    public final RecommendFloatingBallViewLifecycle viewLifecycle;

    public FloatingBallListObserver(RecommendFloatingBallViewLifecycle recommendFloatingBallViewLifecycle) {
        this.viewLifecycle = recommendFloatingBallViewLifecycle;
    }

    @Override
    public final void onChanged(Object value) {
        RecommendFloatingBallViewLifecycle recommendFloatingBallViewLifecycle = this.viewLifecycle;
        // A null value passes this cast, but a value of any other type throws ClassCastException.
        ArrayList playedGames = (ArrayList) value;
        Intrinsics.checkNotNullParameter(recommendFloatingBallViewLifecycle, "this$0");
        BuildersKt.launch(ViewModelKt.getViewModelScope(recommendFloatingBallViewLifecycle.getViewModel()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new SubmitPlayedGamesJob(recommendFloatingBallViewLifecycle, playedGames).invoke(continuation));
    }
}
