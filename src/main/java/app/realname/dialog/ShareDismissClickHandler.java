/*
 * Click handler for the real-name share dialog that does not dismiss the dialog itself. It only
 * starts the dismiss animation on the dialog's share view and returns Unit.
 */
package app.realname.dialog;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShareDismissClickHandler extends Lambda implements Function1 {
    public final RealNameShareDialog dialog;

    public ShareDismissClickHandler(RealNameShareDialog realNameShareDialog) {
        super(1);
        this.dialog = realNameShareDialog;
    }

    @Override
    public Object invoke(Object view) {
        Intrinsics.checkNotNullParameter((View) view, "it");
        this.dialog.binding.shareView.startDismissAnim();
        return Unit.INSTANCE;
    }
}
