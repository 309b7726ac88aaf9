/*
 * Runs a ten-second countdown for the invite dialog that calls
 * GameInviteDialog.clearExpiredInvites on every tick and again when it ends. At the end it
 * restarts itself while any friend row is still marked as invited, or else resets the dialog's
 * pendingFriendRefresh flag so that the next invite click starts it again.
 */
package app.mgs.invite;

import android.os.CountDownTimer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meta.box.data.model.im.MgsFriendInfo;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

public final class InviteCountdownTimer extends CountDownTimer {
    public final GameInviteDialog dialog;

    public InviteCountdownTimer(GameInviteDialog dialog) {
        // Counts down 10000 ms with a tick every 1000 ms, giving about ten ticks before onFinish.
        super(10000L, 1000L);
        this.dialog = dialog;
    }

    /**
     * Callback fired when count down is finished.
     */
    @Override
    public void onFinish() {
        GameInviteDialog.clearExpiredInvites(dialog);
        // Check if still have clicked invites
        BaseQuickAdapter friendListAdapter = dialog.friendListAdapter;
        if (friendListAdapter != null) {
            Iterable<MgsFriendInfo> data = friendListAdapter.getData();
            Collection destination = new ArrayList();
            for (Object element : data) {
                if (((MgsFriendInfo) element).getClickedInvited()) {
                    destination.add(element);
                }
            }
            // The restart goes through dialog.getCountDownTimer(). For example, one row still
            // marked after this pass gives another ten-second round; none marked ends the cycle.
            if (!destination.isEmpty()) {
                dialog.getCountDownTimer().start();
            } else {
                dialog.pendingFriendRefresh = false;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("friendListAdapter");
            throw null;
        }
    }

    /**
     * Callback fired on regular interval.
     * @param millisUntilFinished The amount of time until finished.
     */
    @Override
    public void onTick(long millisUntilFinished) {
        GameInviteDialog.clearExpiredInvites(dialog);
    }
}
