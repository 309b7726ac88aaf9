/*
 * Runnable that collapses the load-more layout when its state is EXPANDED and does nothing in any
 * other state.
 */
package app.ui.listener;

import com.meta.box.ui.view.VideoLoadMoreLayout;

public final class VideoLoadMoreExpandTask implements Runnable {
    public final VideoLoadMoreLayout layout;

    public VideoLoadMoreExpandTask(VideoLoadMoreLayout videoLoadMoreLayout) {
        this.layout = videoLoadMoreLayout;
    }

    @Override
    public final void run() {
        VideoLoadMoreLayout layout = this.layout;
        // The state is checked when the task runs, not when it is posted.
        if (layout.state == VideoLoadMoreLayout.State.EXPANDED) {
            layout.collapse();
        }
    }
}
