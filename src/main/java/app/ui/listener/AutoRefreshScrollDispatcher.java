/*
 * Fans each scroll callback of an AutoRefreshListView out to every listener in its scrollListeners
 * collection, in iteration order.
 */
package app.ui.listener;

import android.widget.AbsListView;

import com.meta.box.ui.view.AutoRefreshListView;

public class AutoRefreshScrollDispatcher implements AbsListView.OnScrollListener {
    public final AutoRefreshListView listView;

    public AutoRefreshScrollDispatcher(AutoRefreshListView autoRefreshListView) {
        this.listView = autoRefreshListView;
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        AutoRefreshListView autoRefreshListView = this.listView;
        // The iterator is stored on the list view, and the loop rereads that field on each step,
        // so replacing listenerIterator during a callback changes where the loop continues.
        autoRefreshListView.listenerIterator = autoRefreshListView.scrollListeners.iterator();
        while (this.listView.listenerIterator.hasNext()) {
            this.listView.listenerIterator.next().onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // State changes use a local for-each iterator instead of the shared field.
        for (AbsListView.OnScrollListener onScrollListener : this.listView.scrollListeners) {
            onScrollListener.onScrollStateChanged(absListView, scrollState);
        }
    }
}
