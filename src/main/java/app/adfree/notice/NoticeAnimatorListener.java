package app.adfree.notice;

import android.animation.Animator;
import android.widget.LinearLayout;

import y.v.d.j;

/**
 * Hides the notice and then runs action when the animation finishes.
 */
public final class NoticeAnimatorListener implements Animator.AnimatorListener {
    public final LinearLayout layout;

    public final y.v.c.a action;

    public NoticeAnimatorListener(LinearLayout linearLayout, y.v.c.a action) {
        this.layout = linearLayout;
        this.action = action;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
        j.f(animator, "animator");
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        j.f(animator, "animator");
        LinearLayout linearLayout = this.layout;
        y.v.c.a action = this.action;
        j.d(linearLayout, "floatNoticeRootLayout");
        // 4 is View.INVISIBLE, which keeps the layout's space. The notice is hidden before action
        // runs.
        linearLayout.setVisibility(4);
        action.invoke();
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animator) {
        j.f(animator, "animator");
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        j.f(animator, "animator");
    }
}
