/*
 * Forwards player events from the room to the invite dialog's services: a changed player becomes a
 * friend request by open id, and readiness means the account is logged in.
 */
package app.mgs.invite;

import app.interactor.MgsInteractor;
import app.mgs.listener.MgsPlayerListener;

import com.meta.biz.mgs.data.model.MgsPlayerInfo;

import kotlin.jvm.internal.Intrinsics;

public final class MgsRoomBridge implements MgsPlayerListener {
    public final GameInviteDialog host;

    public MgsRoomBridge(GameInviteDialog host) {
        this.host = host;
    }

    @Override
    public void onPlayerChanged(MgsPlayerInfo data) {
        Intrinsics.checkNotNullParameter(data, "data");
        MgsInteractor inviteViewModel = host.getMgsInteractor();
        String openId = data.getOpenId();
        // A missing open id is sent as an empty string rather than skipped.
        if (openId == null) {
            openId = "";
        }
        inviteViewModel.addFriendByOpenId(openId);
    }

    @Override
    public boolean isPlayerReady() {
        return host.getAccountInteractor().isLoggedIn();
    }
}
