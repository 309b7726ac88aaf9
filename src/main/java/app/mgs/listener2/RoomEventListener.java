/*
 * Receives room changes from RoomSession: chat dismissal, chat state, single member added or
 * removed, the full member list, and room updates. RoomSession never calls onMemberUpdated.
 */
package app.mgs.listener2;

import com.meta.biz.mgs.data.model.Member;
import com.meta.biz.mgs.data.model.MgsRoomInfo;

import java.util.ArrayList;

public interface RoomEventListener {
    void onChatRoomDismissed(String chatRoomId, boolean dismiss);

    void onChatStateChanged(String chatRoomId, boolean enable);

    void onMemberAdded(Member member);

    /**
     * The list may be null, for example after clearRoom, when there is no room info.
     */
    void onMemberListChanged(ArrayList<Member> list);

    void onMemberRemoved(Member member);

    void onMemberUpdated(Member member);

    void onRoomUpdated(MgsRoomInfo mgsRoomInfo);
}
