/*
 * Holds one game's room state: the current room info and the listeners registered for it. Two
 * synchronized methods edit a member list in place. One edits the parent room's list and the other
 * the room's own list, and both match members by openId. The notify methods loop over the listener
 * ArrayList in order and pass each event to every listener. clearRoom first announces chat
 * dismissal, then drops the room info, then tells listeners about the empty room and member list.
 * Listeners are only called through these notify methods; the edit methods never call them.
 */
package app.mgs.event;

import com.meta.biz.mgs.data.model.Member;
import com.meta.biz.mgs.data.model.MgsRoomInfo;

import app.mgs.listener2.RoomEventListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RoomSession {
    /**
     * Set true in the constructor and again by notifyMemberList, once for each listener it
     * notifies.
     */
    public boolean active;
    public final String gameId;
    public final ArrayList<RoomEventListener> listeners;
    /**
     * Helper built around this session; it receives this instance at construction.
     */
    public MgsEventHandler memberHelper;
    /**
     * Null until assigned elsewhere; clearRoom sets it back to null, and every method here checks
     * for null before using it.
     */
    public MgsRoomInfo roomInfo;

    public RoomSession(String gameId) {
        Intrinsics.checkNotNullParameter(gameId, "gameId");
        this.gameId = gameId;
        this.memberHelper = new MgsEventHandler(this);
        this.listeners = new ArrayList<>();
        this.active = true;
    }

    /**
     * Edits the parent room's member list. It appends the user when no member has the same openId,
     * or removes a matching member when isAdd is false. The method is synchronized on this
     * session.
     */
    public final synchronized void addOrRemoveMember(Member userInfo, boolean isAdd) {
        Iterable iterable;
        Intrinsics.checkNotNullParameter(userInfo, "userInfo");
        MgsRoomInfo mgsRoomInfo = roomInfo;
        MgsRoomInfo parentRoomInfo = mgsRoomInfo == null ? null : mgsRoomInfo.getParentRoomInfo();
        Collection memberList = parentRoomInfo == null ? null : parentRoomInfo.getMemberList();
        // A null or empty parent list is replaced with a fresh ArrayList so a later add has a list
        // to append to. Without a parent room, every step below does nothing.
        if ((memberList == null || memberList.isEmpty()) ? true : false) {
            MgsRoomInfo mgsRoomInfo1 = roomInfo;
            MgsRoomInfo parentRoomInfo2 = mgsRoomInfo1 == null ? null : mgsRoomInfo1.getParentRoomInfo();
            if (parentRoomInfo2 != null) {
                parentRoomInfo2.setMemberList(new ArrayList<>());
            }
        }
        // Ends at the index of the last member whose openId matches, or -1 when none does. For
        // openIds [a, b, a] and user a, foundIndex is 2.
        int foundIndex = -1;
        MgsRoomInfo mgsRoomInfo2 = roomInfo;
        MgsRoomInfo parentRoomInfo3 = mgsRoomInfo2 == null ? null : mgsRoomInfo2.getParentRoomInfo();
        if (!(parentRoomInfo3 == null || (iterable = parentRoomInfo3.getMemberList()) == null)) {
            int index = 0;
            for (Object member : iterable) {
                int nextIndex = index + 1;
                // Guards against the counter wrapping to a negative value after Integer.MAX_VALUE
                // elements.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                if (Intrinsics.areEqual(((Member) member).getOpenId(), userInfo.getOpenId())) {
                    foundIndex = index;
                }
                index = nextIndex;
            }
        }
        // An add happens only when the user is absent, so duplicates are never appended. A remove
        // happens only when a match was found.
        if (isAdd && foundIndex == -1) {
            MgsRoomInfo mgsRoomInfo3 = roomInfo;
            MgsRoomInfo parentRoomInfo4 = mgsRoomInfo3 != null ? mgsRoomInfo3.getParentRoomInfo() : null;
            if (parentRoomInfo4 != null) {
                ArrayList<Member> memberList2 = parentRoomInfo4.getMemberList();
                if (memberList2 != null) {
                    memberList2.add(userInfo);
                }
            }
        } else if (!isAdd && foundIndex != -1) {
            MgsRoomInfo mgsRoomInfo4 = roomInfo;
            MgsRoomInfo parentRoomInfo5 = mgsRoomInfo4 != null ? mgsRoomInfo4.getParentRoomInfo() : null;
            if (parentRoomInfo5 != null) {
                ArrayList<Member> memberList3 = parentRoomInfo5.getMemberList();
                if (memberList3 != null) {
                    // Removes by position, so only the last matching member goes; earlier
                    // duplicates stay.
                    memberList3.remove(foundIndex);
                }
            }
        }
    }

    /**
     * Same find-then-add-or-remove steps as addOrRemoveMember, applied to the room's own member
     * list instead of the parent's.
     */
    public final synchronized void addOrRemoveRoomMember(Member userInfo, boolean isAdd) {
        Iterable iterable;
        Intrinsics.checkNotNullParameter(userInfo, "userInfo");
        MgsRoomInfo mgsRoomInfo0 = roomInfo;
        Object memberList = mgsRoomInfo0 == null ? null : mgsRoomInfo0.getMemberList();
        // A null or empty room list is replaced with a new ArrayList before the search, unless
        // there is no room info at all.
        if ((memberList == null || ((Collection) memberList).isEmpty()) ? true : false) {
            MgsRoomInfo mgsRoomInfo = roomInfo;
            if (mgsRoomInfo != null) {
                mgsRoomInfo.setMemberList(new ArrayList<>());
            }
        }
        int foundIndex = -1;
        MgsRoomInfo mgsRoomInfo2 = roomInfo;
        if (!(mgsRoomInfo2 == null || (iterable = mgsRoomInfo2.getMemberList()) == null)) {
            int index = 0;
            foundIndex = -1;
            for (Object member : iterable) {
                int nextIndex = index + 1;
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                if (Intrinsics.areEqual(((Member) member).getOpenId(), userInfo.getOpenId())) {
                    foundIndex = index;
                }
                index = nextIndex;
            }
        }
        // Adds only when no openId matched. Removes only when a match exists, and then only the
        // last one.
        if (isAdd && foundIndex == -1) {
            MgsRoomInfo mgsRoomInfo3 = roomInfo;
            if (mgsRoomInfo3 != null) {
                ArrayList<Member> memberList2 = mgsRoomInfo3.getMemberList();
                if (memberList2 != null) {
                    memberList2.add(userInfo);
                }
            }
        } else if (!isAdd && foundIndex != -1) {
            MgsRoomInfo mgsRoomInfo4 = roomInfo;
            if (mgsRoomInfo4 != null) {
                ArrayList<Member> memberList3 = mgsRoomInfo4.getMemberList();
                if (memberList3 != null) {
                    memberList3.remove(foundIndex);
                }
            }
        }
    }

    /**
     * Tells listeners about a single member change. It does not edit any member list; callers pair
     * it with the add or remove methods themselves.
     */
    public final void notifyMemberChanged(Member userInfo, boolean isAdd) {
        Intrinsics.checkNotNullParameter(userInfo, "userInfo");
        Iterator<RoomEventListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            RoomEventListener next = it.next();
            if (isAdd) {
                next.onMemberAdded(userInfo);
            } else {
                next.onMemberRemoved(userInfo);
            }
        }
    }

    /**
     * Forwards the chat room id and enabled flag to every listener.
     */
    public final void notifyChatState(String chatRoomId, boolean isEnable) {
        Iterator<RoomEventListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            it.next().onChatStateChanged(chatRoomId, isEnable);
        }
    }

    /**
     * The order matters. The chat id is read while roomInfo still exists, then the room is
     * cleared, and only then are listeners told about the null room and the null member list.
     */
    public final void clearRoom() {
        String roomChatId2;
        MgsRoomInfo mgsRoomInfo = this.roomInfo;
        // With no room or no chat id, no dismissal notice is sent.
        if (!(mgsRoomInfo == null || (roomChatId2 = mgsRoomInfo.getRoomChatId()) == null)) {
            notifyRoomChat(roomChatId2, true);
        }
        MgsRoomInfo mgsRoomInfo2 = this.roomInfo;
        if (mgsRoomInfo2 != null) {
            roomInfo = null;
        }
        Iterator<RoomEventListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            // roomInfo is always null at this point, so every listener receives
            // onRoomUpdated(null).
            it.next().onRoomUpdated(roomInfo);
        }
        // With roomInfo null, each listener receives a null member list.
        notifyMemberList();
    }

    public final void notifyRoomChat(String chatRoomId, boolean dismiss) {
        Iterator<RoomEventListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            it.next().onChatRoomDismissed(chatRoomId, dismiss);
        }
    }

    /**
     * For each listener, it logs the parent room's member count and then passes one list. That is
     * the parent room's list when a parent exists, otherwise the room's own list, and null when
     * there is no room. With no listeners, nothing is logged and active is left unchanged.
     */
    public final void notifyMemberList() {
        for (RoomEventListener roomEventListener : this.listeners) {
            this.active = true;
            MgsRoomInfo mgsRoomInfo = roomInfo;
            MgsRoomInfo parentRoomInfo = mgsRoomInfo == null ? null : mgsRoomInfo.getParentRoomInfo();
            ArrayList<Member> parentMembers = parentRoomInfo == null ? null : parentRoomInfo.getMemberList();
            timber.log.Timber.d("mgs_成员列表_room %s", new Object[]{parentMembers == null ? null : Integer.valueOf(parentMembers.size())});
            ArrayList<Member> list = null;
            MgsRoomInfo mgsRoomInfo2 = roomInfo;
            // Example: a room whose parent has 3 members logs 3 and passes the parent's 3-member
            // list, not the room's own list.
            if ((mgsRoomInfo2 == null ? null : mgsRoomInfo2.getParentRoomInfo()) == null) {
                MgsRoomInfo mgsRoomInfo3 = roomInfo;
                if (mgsRoomInfo3 != null) {
                    list = mgsRoomInfo3.getMemberList();
                }
            } else {
                MgsRoomInfo mgsRoomInfo3 = roomInfo;
                if (mgsRoomInfo3 != null) {
                    MgsRoomInfo parentRoomInfo2 = mgsRoomInfo3.getParentRoomInfo();
                    if (parentRoomInfo2 != null) {
                        list = parentRoomInfo2.getMemberList();
                    }
                }
            }
            roomEventListener.onMemberListChanged(list);
        }
    }
}
