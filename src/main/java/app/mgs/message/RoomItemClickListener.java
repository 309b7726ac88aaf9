/*
 * Adapter item-click listener: every click, whatever the item or position, reports a count of zero
 * to the owner's countListener.
 */
package app.mgs.message;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.mgs.listener.MgsCountListener;

public final class RoomItemClickListener implements com.chad.library.adapter.base.listener.OnItemClickListener {
    public final MgsMessageView owner;

    public RoomItemClickListener(MgsMessageView mgsMessageView) {
        this.owner = mgsMessageView;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // The listener is read at click time, so one set later is used; while it is null, clicks
        // do nothing.
        MgsCountListener countListener = this.owner.countListener;
        if (countListener != null) {
            countListener.onCountUpdated(0);
        }
    }
}
