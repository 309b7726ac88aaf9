/*
 * Handles clicks on the three buttons of a RealNameExitDialog, and kind picks the button. Kind 0
 * opens web page config 13 inside the game, kind 1 runs the dialog action's onLeftClick, and kind
 * 2 runs its onCloseClick. Each branch then calls RealNameExitDialog.reportClick with a code (3, 1
 * or 2 respectively) and a message, and returns Unit as Function1 requires.
 */
package unnamed;

import android.view.View;

import app.realname.dialog.ParentalGuard;
import app.realname.dialog.RealNameExitDialog;
import app.realname.dialog.RealNameGuard;

import com.meta.box.data.model.H5PageConfigItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActionClickHandler extends Lambda implements Function1 {
    /**
     * Selects the branch in invoke. Any value other than 0, 1 or 2 makes invoke reach throw null,
     * which throws a NullPointerException.
     */
    public final int kind;
    /**
     * The RealNameExitDialog whose action, bean and exitService the branches read. It is cast on
     * each use, so another type fails with ClassCastException.
     */
    public final Object owner;

    @Override
    public final Object invoke(Object p0) {
        Unit unit;
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) throw null;
                Intrinsics.checkNotNullParameter((View) p0, "it");
                RealNameExitDialog.ExitDialogAction exitDialogAction = ((RealNameExitDialog) owner).action;
                // An unset action is reported as the uninitialized property mAction rather than as
                // a plain null dereference, and the click is not reported.
                if (exitDialogAction == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAction");
                    throw null;
                } else {
                    exitDialogAction.onCloseClick();
                    RealNameExitDialog.reportClick((RealNameExitDialog) owner, 2, ((RealNameExitDialog) owner).bean.getMessage());
                    unit = Unit.INSTANCE;
                }
            } else {
                Intrinsics.checkNotNullParameter((View) p0, "it");
                RealNameExitDialog.ExitDialogAction exitDialogAction2 = ((RealNameExitDialog) owner).action;
                if (exitDialogAction2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAction");
                    throw null;
                } else {
                    exitDialogAction2.onLeftClick();
                    String message = ((RealNameExitDialog) owner).bean.getMessage();
                    // Only for bean source 1, and only when ParentalGuard.instance.canConfigure()
                    // is true, the reported message is replaced by the fixed text later. For
                    // example, source 2 reports the bean's own message.
                    if (((RealNameExitDialog) owner).bean.getSource() == 1 && ParentalGuard.instance.canConfigure()) {
                        message = "later";
                    }
                    RealNameExitDialog.reportClick((RealNameExitDialog) owner, 1, message);
                    unit = Unit.INSTANCE;
                }
            }
        } else {
            Intrinsics.checkNotNullParameter((View) p0, "it");
            // Reads the config with id 13 from exitService's value, then opens its URL and title
            // in the game for the dialog's package before the click is reported.
            H5PageConfigItem h5PageConfigItem = ((app.interactor.H5PageConfigManager) ((RealNameExitDialog) owner).exitService.getValue()).getConfig(13L);
            RealNameGuard.instance.openUrlInGame(((RealNameExitDialog) owner).getPackageName(), h5PageConfigItem.getUrl(), h5PageConfigItem.getTitle());
            RealNameExitDialog.reportClick((RealNameExitDialog) owner, 3, ((RealNameExitDialog) owner).bean.getMessage());
            unit = Unit.INSTANCE;
        }
        return unit;
    }

    /**
     * super(1) sets the Lambda arity to one argument, which matches Function1.
     */
    public ActionClickHandler(int _kind, Object _owner) {
        super(1);
        kind = _kind;
        owner = _owner;
    }
}
