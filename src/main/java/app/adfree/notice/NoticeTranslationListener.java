/*
 * Copies each animated value from the notice animator onto the layout's translationY.
 */
package app.adfree.notice;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

import com.meta.box.ad.entrance.adfree.view.FloatNoticeView;

public final class NoticeTranslationListener implements ValueAnimator.AnimatorUpdateListener {
    public final LinearLayout layout;

    public NoticeTranslationListener(LinearLayout linearLayout) {
        this.layout = linearLayout;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        LinearLayout linearLayout = this.layout;
        int initMarker = FloatNoticeView.INIT_MARKER;
        // The value goes through toString and parseFloat, so any boxed number works. For the float
        // animator used here, the result is the same float.
        linearLayout.setTranslationY(Float.parseFloat(valueAnimator.getAnimatedValue().toString()));
    }
}
