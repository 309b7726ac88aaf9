/*
 * Display side of the room screen: the presenter calls these methods to show members, messages,
 * room state, user cards and friend-request results.
 */
package app.mgs.room;

import com.meta.biz.mgs.data.model.Member;
import com.meta.biz.mgs.data.model.MgsPlayerInfo;
import com.meta.biz.mgs.data.model.MgsRoomInfo;
import com.meta.box.data.model.mgs.MGSMessage;

import java.util.ArrayList;
import java.util.List;

public interface MgsRoomView {
    void onMemberAdded(Member user);
    void onJoinClick();
    void addMember(Member user);
    void showUserCard(MgsPlayerInfo playerInfo, boolean isSelf);
    void addMessage(MGSMessage message);
    void updateMembers(ArrayList<Member> members);
    void removeMember(Member user);
    void updateRoomState(MgsRoomInfo roomInfo);
    /**
     * The presenter passes null here when the room is dismissed.
     */
    void setMessageList(List<MGSMessage> chatMessages);
    void onApplyFriendResult(boolean success, String message);
}
