/*
 * Click handler for the close icon of RechargeTipsDialog. RechargeTipsDialog.bindView attaches it,
 * and a click only dismisses that dialog, with no analytics and no checks.
 */
package app.realname.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class CloseClickListener implements View.OnClickListener {
    public final RechargeTipsDialog dialog;

    public CloseClickListener(RechargeTipsDialog rechargeTipsDialog) {
        this.dialog = rechargeTipsDialog;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(this.dialog, "this$0");
        this.dialog.dismiss();
    }
}
