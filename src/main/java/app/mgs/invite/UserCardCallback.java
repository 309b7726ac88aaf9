/*
 * Receives the result of a user-card lookup started from the friend list: a nullable player info
 * and a boolean flag. A null player info shows a failure toast. Otherwise it opens the player info
 * dialog with the dialog's activity reference, context and current game, and an MgsRoomBridge
 * built for the same dialog.
 */
package app.mgs.invite;

import android.app.Activity;
import android.widget.Toast;

import com.zalvovan.ant.R;
import com.meta.biz.mgs.data.model.MgsPlayerInfo;

import app.mgs.intercept.MgsDialogs;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class UserCardCallback extends Lambda implements Function2 {
    public final GameInviteDialog dialog;

    public UserCardCallback(GameInviteDialog dialog) {
        super(2);
        this.dialog = dialog;
    }

    @Override
    public Object invoke(Object playerInfo, Object isSelf) {
        MgsPlayerInfo mgsPlayerInfo = (MgsPlayerInfo) playerInfo;
        // The flag arrives boxed and is passed through unchanged to the player info dialog.
        boolean booleanValue = ((Boolean) isSelf).booleanValue();

        final GameInviteDialog dialog = this.dialog;
        if (mgsPlayerInfo == null) {
            // When the dialog has no activity, the failure is silent because the toast is shown
            // only with a non-null activity.
            Activity activity = dialog.getActivity();
            String string = dialog.context.getString(R.string.mgs_fetch_user_card_failed);
            if (activity != null) {
                Toast.makeText(activity, string, Toast.LENGTH_SHORT).show();
            }
        } else {
            MgsDialogs.INSTANCE.showPlayerInfoDialog(mgsPlayerInfo, booleanValue, dialog.activityRef, dialog.context, dialog.getCurrentGame(), new MgsRoomBridge(dialog));
        }
        return Unit.INSTANCE;
    }
}
