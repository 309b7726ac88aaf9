/*
 * Shows a popup asking the user whether to keep paying. The cancel button dismisses it and then
 * notifies the DismissCallback, while the keep-pay button only dismisses it and leaves the
 * caller's flow untouched. Taps on either within 500 ms are ignored, and showView does nothing.
 */
package app.pay.keep;

import android.view.View;

import app.evlarex.popup.BasePopupView;
import app.pay.DismissCallback;
import com.meta.box.util.extension.ViewExtKt;

import com.zalvovan.ant.R;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class KeepPayDialog extends BasePopupView {
    /**
     * Told only when the user cancels, after the popup has already been dismissed.
     */
    public final DismissCallback backInterceptor;

    public KeepPayDialog(DismissCallback dismissCallback) {
        Intrinsics.checkNotNullParameter(dismissCallback, "iAgentBackInterceptor");
        this.backInterceptor = dismissCallback;
    }

    @Override
    public void bindView(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        View cancelButton = view.findViewById(R.id.cancel_button);
        Intrinsics.checkNotNullExpressionValue(cancelButton, "view.findViewById<ImageView>(R.id.cancel_button)");
        ViewExtKt.setOnThrottledClickListener(cancelButton, 500, it -> {
            dismissView();
            // Called after dismissView, so the receiver runs with this popup already closed.
            this.backInterceptor.onDismiss();
            return Unit.INSTANCE;
        });
        View keepPayButton = view.findViewById(R.id.tv_keep_pay);
        Intrinsics.checkNotNullExpressionValue(keepPayButton, "view.findViewById<ImageView>(R.id.tv_keep_pay)");
        ViewExtKt.setOnThrottledClickListener(keepPayButton, 500, it -> {
            // No callback here: continuing just closes the prompt.
            dismissView();
            return Unit.INSTANCE;
        });
    }

    @Override
    public int getGravityMode() {
        return -1;
    }

    @Override
    public int getLandscapeLayout() {
        return R.layout.view_keep_pay_land;
    }

    @Override
    public int getPortraitLayout() {
        return R.layout.view_keep_pay;
    }

    @Override
    public void showView() {
    }
}
