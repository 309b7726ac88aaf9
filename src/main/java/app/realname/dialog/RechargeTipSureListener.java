/*
 * Handles the confirm click of the recharge tip dialog. If the check failed, it reports an error
 * event with the dialog's reason, source and timestamp. In every case it then dismisses the
 * dialog.
 */
package app.realname.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class RechargeTipSureListener implements View.OnClickListener {

    public final RechargeTipDialog dialog;

    public RechargeTipSureListener(RechargeTipDialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        RechargeTipDialog tipDialog = this.dialog;
        Intrinsics.checkNotNullParameter(tipDialog, "this$0");
        if (!tipDialog.isSuccess) {
            RealNameDialogManager controller = RealNameDialogManager.INSTANCE;
            RealNameHelper.reportErrorEvent(tipDialog.reason, tipDialog.source, tipDialog.timestamp);
        }
        tipDialog.dismiss();
    }
}
