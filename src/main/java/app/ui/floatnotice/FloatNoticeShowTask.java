/*
 * Runnable that plays a float notice's animation set and then attaches an end callback that
 * reports code -2 to the given callback.
 */
package app.ui.floatnotice;

import app.ui.floatnotice.anim.AnimatorSetAnimation;

import kotlin.jvm.functions.Function1;

public final class FloatNoticeShowTask implements Runnable {
    public final AnimatorSetAnimation animation;
    public final Function1 action;

    public FloatNoticeShowTask(AnimatorSetAnimation animatorSetAnimation, Function1 action) {
        this.animation = animatorSetAnimation;
        this.action = action;
    }

    @Override
    public final void run() {
        AnimatorSetAnimation animation = this.animation;
        animation.play();
        // AnimationEndListener reads endListener only when an end event arrives, so an end
        // reported after this assignment reaches the callback.
        animation.endListener = new FloatNoticeDismissAction(this.action);
    }
}
