/*
 * Debounces whole-item clicks in a BaseQuickAdapter list, calling the wrapped function with the
 * adapter, view and position only for the first click, or for one more than interval milliseconds
 * after the last accepted click. The time is a static field, so one click in any list using this
 * class blocks item clicks in all of them for the interval.
 */
package app.ui.listener2;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class DebouncedItemClickListener<T, VH extends BaseViewHolder> implements com.chad.library.adapter.base.listener.OnItemClickListener {
    /** Time of the last accepted click, shared by all instances; the sentinel means none yet. */
    public static long lastClickTime = -12345678910L;
    public final Function3<BaseQuickAdapter<T, VH>, View, Integer, Unit> listener;
    public final int interval;

    public DebouncedItemClickListener(Function3<? super BaseQuickAdapter<T, VH>, ? super View, ? super Integer, Unit> listener, int interval) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = (Function3<BaseQuickAdapter<T, VH>, View, Integer, Unit>) (Function3) listener;
        this.interval = interval;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(view, "view");
        long currentTimeMillis = System.currentTimeMillis();
        long last = lastClickTime;
        // The sentinel means no click has been accepted yet, so the first one always passes.
        if (last == -12345678910L) {
            lastClickTime = currentTimeMillis;
            this.listener.invoke((BaseQuickAdapter<T, VH>) adapter, view, Integer.valueOf(position));
            return;
        }
        long elapsed = currentTimeMillis - last;
        // Example with interval 300 and last 5000: a click at 5300 is dropped and one at 5301
        // runs.
        if (elapsed < 0 || elapsed > ((long) this.interval)) {
            lastClickTime = System.currentTimeMillis();
            this.listener.invoke((BaseQuickAdapter<T, VH>) adapter, view, Integer.valueOf(position));
        }
    }
}
