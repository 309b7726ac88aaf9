/*
 * Action that sends the user to login through RealNameDialogManager, tagging the request with the
 * visitor-dialog login source.
 */
package app.realname.dialog;

import com.meta.box.data.model.LoginSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class VisitorLoginAction extends Lambda<Unit> implements Function0<Unit> {
    /**
     * Holds no state, so this one shared instance serves every caller.
     */
    public static final VisitorLoginAction INSTANCE = new VisitorLoginAction();

    public VisitorLoginAction() {
        super(0);
    }

    @Override
    public Unit invoke() {
        RealNameDialogManager controller = RealNameDialogManager.INSTANCE;
        controller.jumpToLogin(LoginSource.VISITOR_DIALOG);
        return Unit.INSTANCE;
    }
}
