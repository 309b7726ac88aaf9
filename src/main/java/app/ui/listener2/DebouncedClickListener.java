/*
 * Wraps a view click handler so that clicks arriving within the interval of the last accepted one
 * are dropped. A predicate is asked on every click, and when it returns false the handler runs
 * directly and the shared time is left alone. The last accepted time is static, so all instances
 * share one window across every view.
 */
package app.ui.listener2;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DebouncedClickListener implements View.OnClickListener {
    /** Time of the last accepted click, shared by all instances; the sentinel means none yet. */
    public static long lastClickTime = -12345678910L;
    public final Function1<View, Unit> listener;
    public final int interval;
    public final Function0<Boolean> needAntiViolence;

    public DebouncedClickListener(Function1 listener, int interval, Function0 needAntiViolence, int defaultsMask) {
        // Mask bit 2 swaps in a 600 ms interval and bit 4 swaps in the always-true predicate,
        // discarding the passed values.
        interval = (defaultsMask & 2) != 0 ? 600 : interval;
        needAntiViolence = (defaultsMask & 4) != 0 ? AlwaysDebounce.INSTANCE : needAntiViolence;
        Intrinsics.checkNotNullParameter(listener, "listener");
        Intrinsics.checkNotNullParameter(needAntiViolence, "needAntiViolence");
        this.listener = listener;
        this.interval = interval;
        this.needAntiViolence = needAntiViolence;
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        if (!this.needAntiViolence.invoke().booleanValue()) {
            this.listener.invoke(view);
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        long last = lastClickTime;
        if (last == -12345678910L) {
            lastClickTime = currentTimeMillis;
            this.listener.invoke(view);
            return;
        }
        long elapsed = currentTimeMillis - last;
        // Example with interval 600 and last 1000: a click at 1500 is dropped and one at 1601
        // runs; a negative gap from a clock change also runs.
        if (elapsed < 0 || elapsed > ((long) this.interval)) {
            lastClickTime = System.currentTimeMillis();
            this.listener.invoke(view);
        }
    }
}
