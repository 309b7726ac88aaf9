/*
 * Runnable that clears the view's animCanceled flag and then starts its value animator, so the
 * flag is already false when the animator begins.
 */
package app.ui.listener;

import android.animation.ValueAnimator;

import com.meta.box.ui.view.VideoBufferingView;

public final class VideoBufferingStartTask implements Runnable {
    public final VideoBufferingView view;

    public VideoBufferingStartTask(VideoBufferingView videoBufferingView) {
        this.view = videoBufferingView;
    }

    @Override
    public final void run() {
        VideoBufferingView view = this.view;
        view.animCanceled = false;
        ValueAnimator animator = view.animator;
        // A null animator leaves only the flag cleared.
        if (animator != null) {
            animator.start();
        }
    }
}
