package app.floatingball;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;

import b.s.a.e.a;

import com.meta.box.ui.floatingball.RecommendFloatingBallViewLifecycle;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Turns each emitted played-games list into a SubmitPlayedGamesJob tied to the view model's scope,
 * so pending work ends when that ViewModel is cleared.
 */
public final class FloatingBallListObserver implements Observer {
    public final RecommendFloatingBallViewLifecycle viewLifecycle;

    public FloatingBallListObserver(RecommendFloatingBallViewLifecycle recommendFloatingBallViewLifecycle) {
        this.viewLifecycle = recommendFloatingBallViewLifecycle;
    }

    @Override
    public final void onChanged(Object obj) {
        RecommendFloatingBallViewLifecycle recommendFloatingBallViewLifecycle = this.viewLifecycle;
        // A value that is not an ArrayList throws ClassCastException here.
        ArrayList arrayList = (ArrayList) obj;
        Intrinsics.e(recommendFloatingBallViewLifecycle, "this$0");
        a.A0(ViewModelKt.getViewModelScope(recommendFloatingBallViewLifecycle.getViewModel()), null, null, new SubmitPlayedGamesJob(recommendFloatingBallViewLifecycle, arrayList, null), 3, null);
    }
}
