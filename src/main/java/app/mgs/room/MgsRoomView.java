package app.mgs.room;

import com.meta.biz.mgs.data.model.Member;
import com.meta.biz.mgs.data.model.MgsPlayerInfo;
import com.meta.biz.mgs.data.model.MgsRoomInfo;
import com.meta.box.data.model.mgs.MGSMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Callbacks the room presenter drives; setMessageList may receive null to clear the list.
 */
public interface MgsRoomView {
    void onMemberAdded(Member p0);
    void onJoinClick();
    void addMember(Member p0);
    void showUserCard(MgsPlayerInfo p0, boolean p1);
    void addMessage(MGSMessage p0);
    void updateMembers(ArrayList<Member> p0);
    void removeMember(Member p0);
    void updateRoomState(MgsRoomInfo p0);
    void setMessageList(List<MGSMessage> p0);
    void onApplyFriendResult(boolean p0, String p1);
}
