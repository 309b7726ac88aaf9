/*
 * Animator listener that forwards only end events to the end callback held by its
 * FloatNoticeAnimation; start, repeat and cancel are ignored.
 */
package app.ui.floatnotice.anim;

import android.animation.Animator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AnimationEndListener implements Animator.AnimatorListener {
    public final FloatNoticeAnimation animation;

    public AnimationEndListener(FloatNoticeAnimation floatNoticeAnimation) {
        this.animation = floatNoticeAnimation;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (animator != null) {
            // The field is read at end time, not at construction, so a callback set or replaced
            // later is used; a null animator or a null callback turns the end into a no-op.
            Function1<? super Animator, Unit> endListener = this.animation.endListener;
            if (endListener != null) {
                endListener.invoke(animator);
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }
}
