/*
 * Dismisses the recharge tip dialog when its close icon is clicked. No event is reported.
 */
package app.realname.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class RechargeTipCloseListener implements View.OnClickListener {

    public final RechargeTipDialog dialog;

    public RechargeTipCloseListener(RechargeTipDialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        BaseWindowDialog tipDialog = this.dialog;
        Intrinsics.checkNotNullParameter(tipDialog, "this$0");
        tipDialog.dismiss();
    }
}
