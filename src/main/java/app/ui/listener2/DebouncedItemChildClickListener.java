/*
 * Debounces child-view clicks inside BaseQuickAdapter items, forwarding the adapter, view and
 * boxed position to the wrapped function only when more than interval milliseconds separate the
 * click from the last accepted one. The static time is shared by every instance of this class but
 * is separate from the other listeners' fields, and nothing here turns debouncing off.
 */
package app.ui.listener2;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class DebouncedItemChildClickListener<T, VH extends BaseViewHolder> implements com.chad.library.adapter.base.listener.OnItemChildClickListener {
    /** Time of the last accepted click, shared by all instances; the sentinel means none yet. */
    public static long lastClickTime = -12345678910L;
    public final Function3<BaseQuickAdapter<T, VH>, View, Integer, Unit> listener;
    public final int interval;

    public DebouncedItemChildClickListener(Function3<? super BaseQuickAdapter<T, VH>, ? super View, ? super Integer, Unit> listener, int interval) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // Only the generic type is narrowed; the same function object is stored.
        this.listener = (Function3<BaseQuickAdapter<T, VH>, View, Integer, Unit>) (Function3) listener;
        this.interval = interval;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(view, "view");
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
