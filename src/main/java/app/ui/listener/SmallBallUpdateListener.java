/*
 * On every animator frame, copies the animated fraction into the view's animFraction field and
 * requests a redraw with invalidate().
 */
package app.ui.listener;

import android.animation.ValueAnimator;

import com.meta.box.ui.view.SmallBallLoadingView;

public final class SmallBallUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final SmallBallLoadingView view;

    public SmallBallUpdateListener(SmallBallLoadingView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        SmallBallLoadingView view = this.view;
        view.animFraction = valueAnimator.getAnimatedFraction();
        view.invalidate();
    }
}
