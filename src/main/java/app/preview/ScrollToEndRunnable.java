/*
 * Scrolls the preview list so position events.size() - 1 sits at the start edge; does nothing
 * before a window view has set the layout manager.
 */
package app.preview;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class ScrollToEndRunnable implements Runnable {
    public static final ScrollToEndRunnable INSTANCE = new ScrollToEndRunnable();

    @Override
    public final void run() {
        LinearLayoutManager manager = EventPreview.layoutManager;
        if (manager != null) {
            manager.scrollToPositionWithOffset(EventPreview.events.size() - 1, 0);
        }
    }
}
