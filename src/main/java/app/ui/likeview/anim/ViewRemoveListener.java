/*
 * Animator listener that removes a view from its parent once the animation ends; a cancelled
 * animation also reaches onAnimationEnd, so removal happens then too.
 */
package app.ui.likeview.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

public final class ViewRemoveListener extends AnimatorListenerAdapter {

    public final ViewGroup parent;

    public final View view;

    public ViewRemoveListener(ViewGroup viewGroup, View view) {
        this.parent = viewGroup;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        this.parent.removeViewInLayout(this.view);
    }
}
