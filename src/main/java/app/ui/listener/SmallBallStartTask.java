/*
 * Runnable that resets the view's cancel and direction flags to false and then starts its value
 * animator.
 */
package app.ui.listener;

import android.animation.ValueAnimator;

import com.meta.box.ui.view.SmallBallLoadingView;

public final class SmallBallStartTask implements Runnable {
    public final SmallBallLoadingView view;

    public SmallBallStartTask(SmallBallLoadingView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        SmallBallLoadingView view = this.view;
        view.setAnimCanceled(false);
        view.setLtr(false);
        ValueAnimator animator = view.animator;
        // With no animator, only the two flags are reset and nothing starts.
        if (animator != null) {
            animator.start();
        }
    }
}
