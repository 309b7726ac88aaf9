/*
 * Listens to the notice animation. When it ends, the listener hides the notice layout and then
 * runs the supplied action. Start, repeat and cancel only null-check their argument.
 */
package app.adfree.notice;

import android.animation.Animator;
import android.view.View;
import android.widget.LinearLayout;

import kotlin.jvm.internal.Intrinsics;

public final class NoticeAnimatorListener implements Animator.AnimatorListener {
    public final LinearLayout layout;

    public final kotlin.jvm.functions.Function0 action;

    public NoticeAnimatorListener(LinearLayout linearLayout, kotlin.jvm.functions.Function0 action) {
        this.layout = linearLayout;
        this.action = action;
    }

    /**
     * Cancel does nothing beyond the check. ValueAnimator calls onAnimationEnd after a cancel, so
     * the layout is still hidden and the action still runs.
     */
    @Override
    public void onAnimationCancel(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
        LinearLayout linearLayout = this.layout;
        kotlin.jvm.functions.Function0 action = this.action;
        // Throws only if layout is null. The label names the layout as the caller knows it.
        Intrinsics.checkNotNullExpressionValue(linearLayout, "floatNoticeRootLayout");
        // INVISIBLE keeps the layout's space. The notice is hidden before action runs.
        linearLayout.setVisibility(View.INVISIBLE);
        action.invoke();
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
    }

    @Override
    public void onAnimationStart(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
    }
}
