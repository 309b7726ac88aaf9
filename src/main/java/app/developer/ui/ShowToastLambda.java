/*
 * Single-argument callback for a dismissed demo dialog. It takes the dismiss action as a number
 * and shows a short toast naming that action on the fragment's context.
 */
package app.developer.ui;

import android.content.Context;
import android.widget.Toast;

import com.meta.box.ui.developer.DemoFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShowToastLambda extends Lambda implements Function1 {
    public final DemoFragment fragment;

    public ShowToastLambda(DemoFragment demoFragment) {
        super(1);
        this.fragment = demoFragment;
    }

    @Override
    public Object invoke(Object obj) {
        // The argument arrives boxed as Object; any Number subclass is accepted and truncated by
        // intValue.
        int action = ((Number) obj).intValue();
        // requireContext throws if the fragment is not attached, so this must run while the
        // fragment still has a context.
        Context requireContext = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        String message = "弹窗消失了 byAction:" + action;
        Intrinsics.checkNotNullParameter(requireContext, "context");
        boolean isEmpty = true;
        if (message != null && message.length() != 0) {
            isEmpty = false;
        }
        if (!isEmpty) {
            // getBaseToast returns the wrapped platform Toast, which is what actually gets shown.
            me.drakeet.support.toast.ToastCompat.makeText(requireContext, message, Toast.LENGTH_SHORT).getBaseToast().show();
        }
        return Unit.INSTANCE;
    }
}
