/*
 * Per-frame update listener: stores the animator's current animated fraction in the view's
 * animFraction field, then calls invalidate() to request a redraw of the buffering view.
 */
package app.ui.listener;

import android.animation.ValueAnimator;

import com.meta.box.ui.view.VideoBufferingView;

public final class VideoBufferingUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final VideoBufferingView view;

    public VideoBufferingUpdateListener(VideoBufferingView videoBufferingView) {
        this.view = videoBufferingView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        VideoBufferingView view = this.view;
        view.animFraction = valueAnimator.getAnimatedFraction();
        view.invalidate();
    }
}
