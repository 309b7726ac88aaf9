package app.mgs.listener;

import com.meta.biz.mgs.data.model.Member;
import com.meta.biz.mgs.data.model.MgsPlayerInfo;
import com.meta.biz.mgs.data.model.MgsRoomInfo;
import com.meta.box.data.model.mgs.MGSMessage;

import java.util.ArrayList;

/**
 * Room event callbacks. onMemberRemoved passes the role held before the change, alongside the
 * member as it is now.
 */
public interface MgsRoomListener {
    void onApplyFriendResult(boolean success, String message);
    void onRoomUpdated(MgsRoomInfo mgsRoomInfo);
    void onMemberUpdated(Member user);
    void onMemberRemoved(Member user, int oldRole);
    void onMemberAdded(Member user);
    void onKicked();
    void onRoomDismissed();
    void onMessageReceived(MGSMessage data);
    void onPlayerStatusChanged(MgsPlayerInfo player, boolean isSelf);
    void onMemberListUpdated(ArrayList<Member> users);
}
