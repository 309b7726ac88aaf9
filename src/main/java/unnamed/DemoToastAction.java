/*
 * No-argument action for a DemoFragment that shows a short toast through ToastCompat. Kind 0 shows
 * the message ending in left bnt, and kind 1 shows the one ending in right bnt.
 */
package unnamed;

import me.drakeet.support.toast.ToastCompat;

import android.content.Context;
import android.widget.Toast;

import com.meta.box.ui.developer.DemoFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DemoToastAction extends Lambda implements Function0 {
    /**
     * Picks the toast text. Any value other than 0 or 1 throws a NullPointerException when the
     * action is invoked.
     */
    public final int kind;
    /**
     * The DemoFragment whose context is used for the toast, cast on each use.
     */
    public final Object owner;

    @Override
    public final Object invoke() {
        Unit unit;
        if (kind != 0) {
            if (kind != 1) throw null;
            // requireContext throws IllegalStateException when the fragment is not attached, so
            // the action must only run while the DemoFragment is attached.
            Context context = ((DemoFragment) owner).requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            Intrinsics.checkNotNullParameter(context, "context");
            ToastCompat.makeText(context, "你点击了right bnt", Toast.LENGTH_SHORT).getBaseToast().show();
            unit = Unit.INSTANCE;
        } else {
            Context context = ((DemoFragment) owner).requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            Intrinsics.checkNotNullParameter(context, "context");
            ToastCompat.makeText(context, "你点击了left bnt", Toast.LENGTH_SHORT).getBaseToast().show();
            unit = Unit.INSTANCE;
        }
        return unit;
    }

    public DemoToastAction(int _kind, Object _owner) {
        super(0);
        kind = _kind;
        owner = _owner;
    }
}
