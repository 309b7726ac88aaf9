/*
 * Click handler for the confirm button of RechargeWarningDialog. A click only dismisses that
 * dialog, with no other action and no event.
 */
package app.realname.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class WarningSureClickListener implements View.OnClickListener {
    public final RechargeWarningDialog dialog;

    public WarningSureClickListener(RechargeWarningDialog rechargeWarningDialog) {
        this.dialog = rechargeWarningDialog;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(this.dialog, "this$0");
        this.dialog.dismiss();
    }
}
