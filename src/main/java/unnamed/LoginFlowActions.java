/*
 * Holds five shared no-argument actions for the real-name dialog flow, chosen by index and run
 * through the RealNameDialogManager singleton. Index 0 opens login from the real-name guide,
 * clears the remembered game name and sends a click analytics event. Indexes 1 and 3 show the
 * real-name dialog. Indexes 2 and 4 go on to the game from the dialog and then clear the
 * remembered game name.
 */
package unnamed;

import app.pandora.AnalyticsTracker;

import app.realname.dialog.RealNameDialogManager;

import app.analytics2.EventNames;

import com.meta.box.data.model.LoginSource;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class LoginFlowActions extends Lambda implements Function0 {

    public static final LoginFlowActions guideInstance = new LoginFlowActions(0);
    public static final LoginFlowActions clearInstance = new LoginFlowActions(1);
    public static final LoginFlowActions resumeInstance = new LoginFlowActions(2);
    public static final LoginFlowActions pauseInstance = new LoginFlowActions(3);
    public static final LoginFlowActions resetInstance = new LoginFlowActions(4);

    public final int index;

    public LoginFlowActions(final int n) {
        super(0);
        this.index = n;
    }

    @Override
    public final Object invoke() {
        int n = this.index;

        if (n != 0) {
            if (n != 1) {
                if (n != 2) {
                    if (n != 3) {
                        if (n != 4) {
                            // Indexes outside 0 to 4 throw a NullPointerException.
                            throw null;
                        }
                        RealNameDialogManager dialogManager = RealNameDialogManager.instance;
                        dialogManager.jumpToGameFromDialog();
                        // The last game name is cleared only after jumpToGameFromDialog returns,
                        // so the jump runs while it is still set.
                        dialogManager.clearLastGameName();

                        return Unit.INSTANCE;
                    }

                    RealNameDialogManager.instance.showRealNameDialog();
                    return Unit.INSTANCE;
                }

                RealNameDialogManager dialogManager = RealNameDialogManager.instance;
                dialogManager.jumpToGameFromDialog();
                dialogManager.clearLastGameName();

                return Unit.INSTANCE;
            }

            RealNameDialogManager.instance.showRealNameDialog();
            return Unit.INSTANCE;
        }

        RealNameDialogManager dialogManager = RealNameDialogManager.instance;
        dialogManager.jumpToLogin(LoginSource.REAL_NAME_GUIDE);
        dialogManager.clearLastGameName();

        // This event is sent only on the index 0 path, after the login navigation and the clear
        // have run.
        AnalyticsTracker.track(EventNames.EVENT_REAL_NAME_GUIDE_LOGIN_CLICK).send();

        return Unit.INSTANCE;
    }
}
