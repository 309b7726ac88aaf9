/*
 * Scroll listener that asks AutoRefreshListView to load at whichever edge is showing once the list
 * comes to rest.
 */
package app.ui.listener;

import android.widget.AbsListView;

import com.meta.box.ui.view.AutoRefreshListView;

public class AutoRefreshEdgeListener implements AbsListView.OnScrollListener {
    public final AutoRefreshListView listView;

    public AutoRefreshEdgeListener(AutoRefreshListView autoRefreshListView) {
        this.listView = autoRefreshListView;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // Once scrolling stops, load when the list rests at its top or bottom edge
        if (scrollState == 0 && this.listView.refreshState == AutoRefreshListView.RefreshState.RESET) {
            // With one header and ten rows (count 11), first visible 0 takes this branch. A list
            // holding only its header (count 1) fails count > headers and falls through, where
            // last visible 0 >= 0 fires the second branch.
            if (this.listView.getFirstVisiblePosition() < this.listView.getHeaderViewsCount() && this.listView.getCount() > this.listView.getHeaderViewsCount()) {
                AutoRefreshListView.triggerLoad(this.listView, true, false);
            } else if (this.listView.getLastVisiblePosition() >= this.listView.getCount() - 1) {
                AutoRefreshListView.triggerLoad(this.listView, false, true);
            }
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
