package app.ui.listener2;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import y.Unit;
import y.v.c.Function3;
import y.v.d.Intrinsics;

/**
 * Same debounce as the item-click listener, applied to child-view clicks. It keeps its own static
 * timestamp, separate from that class.
 */
public final class DebouncedItemChildClickListener<T, VH extends BaseViewHolder> implements b.b.a.a.a.h.d {
    /** Time of the last accepted click, shared by all instances; the sentinel means none yet. */
    public static long lastClickTime = -12345678910L;
    public final Function3<BaseQuickAdapter<T, VH>, View, Integer, Unit> listener;
    public final int interval;

    public DebouncedItemChildClickListener(Function3<? super BaseQuickAdapter<T, VH>, ? super View, ? super Integer, Unit> listener, int interval) {
        Intrinsics.e(listener, "listener");
        this.listener = (Function3<BaseQuickAdapter<T, VH>, View, Integer, Unit>) (Function3) listener;
        this.interval = interval;
    }

    @Override
    public void a(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        Intrinsics.e(adapter, "adapter");
        Intrinsics.e(view, "view");
        long currentTimeMillis = System.currentTimeMillis();
        long last = lastClickTime;
        if (last == -12345678910L) {
            lastClickTime = currentTimeMillis;
            this.listener.invoke((BaseQuickAdapter<T, VH>) adapter, view, Integer.valueOf(position));
        } else if (currentTimeMillis - last < 0 || currentTimeMillis - last > this.interval) {
            lastClickTime = System.currentTimeMillis();
            this.listener.invoke((BaseQuickAdapter<T, VH>) adapter, view, Integer.valueOf(position));
        }
    }
}
