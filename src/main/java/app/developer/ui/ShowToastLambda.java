package app.developer.ui;

import android.content.Context;

import com.meta.box.ui.developer.DemoFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Shows a short toast that includes the int action code passed in.
 */
public final class ShowToastLambda extends Lambda implements Function1 {
    public final DemoFragment fragment;

    public ShowToastLambda(DemoFragment demoFragment) {
        super(1);
        this.fragment = demoFragment;
    }

    @Override
    public Object invoke(Object obj) {
        int intValue = ((Number) obj).intValue();
        Context requireContext = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        String str = "弹窗消失了 byAction:" + intValue;
        Intrinsics.checkNotNullParameter(requireContext, "context");
        boolean z = true;
        // The message always has a fixed prefix, so it is never empty and the toast always shows.
        if (str != null && str.length() != 0) {
            z = false;
        }
        if (!z) {
            me.drakeet.support.toast.ToastCompat.makeText(requireContext, str, 0).getBaseToast().show();
        }
        return Unit.INSTANCE;
    }
}
