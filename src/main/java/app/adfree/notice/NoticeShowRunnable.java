/*
 * Runs the notice show animation. It moves the layout up by its own height, makes it visible, and
 * starts a 4000 ms ValueAnimator. NoticeTranslationListener applies each animated value to
 * translationY, and NoticeAnimatorListener hides the layout at the end and runs action.
 */
package app.adfree.notice;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.LinearLayout;

import com.meta.box.ad.entrance.adfree.view.FloatNoticeView;

import kotlin.jvm.internal.Intrinsics;

public final class NoticeShowRunnable implements Runnable {
    public final LinearLayout layout;

    public final kotlin.jvm.functions.Function0 action;

    public NoticeShowRunnable(LinearLayout linearLayout, kotlin.jvm.functions.Function0 action) {
        this.layout = linearLayout;
        this.action = action;
    }

    @Override
    public final void run() {
        LinearLayout linearLayout = this.layout;
        kotlin.jvm.functions.Function0 action = this.action;
        int initMarker = FloatNoticeView.INIT_MARKER;
        Intrinsics.checkNotNullParameter(action, "$action");
        // Slide in from above the top edge, hold, then slide back out
        float startY = -(float) linearLayout.getHeight();
        Intrinsics.checkNotNullExpressionValue(linearLayout, "floatNoticeRootLayout");
        // The layout is set visible and placed at startY before the animator starts.
        linearLayout.setVisibility(View.VISIBLE);
        linearLayout.setTranslationY(startY);
        // Thirteen values give twelve equal segments of about 333 ms each. The first segment
        // slides the notice in, ten hold it at 0 for about 3333 ms, and the last slides it out.
        ValueAnimator animator = ValueAnimator.ofFloat(startY, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, startY).setDuration(4000L);
        animator.addUpdateListener(new NoticeTranslationListener(linearLayout));
        Intrinsics.checkNotNullExpressionValue(animator, "");
        // Added after the update listener; it only acts at the end, and this order keeps the
        // notice moving until the final frame.
        animator.addListener(new NoticeAnimatorListener(linearLayout, action));
        animator.start();
    }
}
