/*
 * Relays room and chat-room events to the session. Room and member changes are logged and
 * forwarded, in the iteration order of session.listeners, to each bound listener; a room update is
 * also stored in session.roomInfo. Joining or leaving a chat room posts an MgsChatRoomEvent to the
 * default HermesEventBus, adds a localized notice message through the session and clears the
 * session's messages.
 */
package app.interactor;

import android.app.Application;

import com.zalvovan.ant.R;
import com.meta.biz.mgs.data.model.ImContent;
import com.meta.biz.mgs.data.model.Member;
import com.meta.biz.mgs.data.model.MgsRoomInfo;
import com.meta.box.data.model.im.MgsChatRoomEvent;
import com.meta.box.data.model.im.MgsChatRoomInfo;

import java.util.ArrayList;
import java.util.Iterator;

import app.mgs.listener2.RoomEventListener;
import app.util.GsonProvider;
import xiaofei.library.hermes.eventbus.HermesEventBus;

public final class MgsRoomListener implements RoomEventListener {
    public final MgsInteractor session;
    public MgsRoomListener(MgsInteractor session) {
        super();
        this.session = session;
    }

    @Override
    public void onRoomUpdated(MgsRoomInfo roomInfo) {
        app.mgs.listener.MgsRoomListener boundListener;

        // Stored before the loop, so the new room info is already set when the first bound
        // listener is called.
        session.roomInfo.setValue(roomInfo);
        Iterator iter = session.listeners.iterator();
        while (iter.hasNext()) {
            boundListener = (app.mgs.listener.MgsRoomListener) iter.next();
            boundListener.onRoomUpdated(roomInfo);
        }

        timber.log.Timber.d("mgs_message_updateRoomStatus %s", roomInfo);
    }

    @Override
    public void onMemberAdded(Member member) {
        app.mgs.listener.MgsRoomListener boundListener;

        String s = "mgs_message_addRoomUser -> " + member.getOpenId() + " : " + member.getNickname();
        timber.log.Timber.d(s);

        Iterator iterator = session.listeners.iterator();
        while (iterator.hasNext()) {
            boundListener = (app.mgs.listener.MgsRoomListener) iterator.next();
            boundListener.onMemberAdded(member);
        }
    }

    @Override
    public void onMemberUpdated(Member member) {
        app.mgs.listener.MgsRoomListener boundListener;
        String s = "mgs_message_updateRoomUser -> " + member.getOpenId() + " : " + member.getNickname();
        timber.log.Timber.d(s);
        Iterator iterator = session.listeners.iterator();
        while (iterator.hasNext()) {
            boundListener = (app.mgs.listener.MgsRoomListener) iterator.next();
            boundListener.onMemberUpdated(member);
        }
    }

    @Override
    public void onMemberListChanged(ArrayList<Member> memberList) {
        app.mgs.listener.MgsRoomListener boundListener;
        timber.log.Timber.d("mgs_message_refreshMemberList %s", memberList);
        Iterator iterator = session.listeners.iterator();
        while (iterator.hasNext()) {
            boundListener = (app.mgs.listener.MgsRoomListener) iterator.next();
            // The list change reaches bound listeners through onMemberListUpdated.
            boundListener.onMemberListUpdated(memberList);
        }

    }

    @Override
    public void onMemberRemoved(Member member) {
        app.mgs.listener.MgsRoomListener boundListener;
        String s = "mgs_message_removeRoomUser -> " + member.getOpenId() + " : " + member.getNickname();
        timber.log.Timber.d(s);
        Iterator iterator = session.listeners.iterator();
        while (iterator.hasNext()) {
            boundListener = (app.mgs.listener.MgsRoomListener) iterator.next();
            // Removals are always forwarded with a second argument of 0.
            boundListener.onMemberRemoved(member, 0);
        }
    }

    @Override
    public void onChatStateChanged(String chatRoomId, boolean isOpen) {
        timber.log.Timber.d("mgs_message_joinChatRoom %s", chatRoomId);
        // Messages are cleared only when isOpen is true, and before the join notice below is sent.
        if (isOpen) {
            session.clearMessages();
        }

        // Posted whether or not isOpen is true, and the serialized info always carries true.
        HermesEventBus.getDefault().post(new MgsChatRoomEvent("event_type_chat_room", GsonProvider.gson.toJson(new MgsChatRoomInfo(chatRoomId, true))));
        Application application = session.application;
        // Falls back to an empty string when there is no application or the resource lookup
        // returns null.
        String topTitle = "";
        if (application != null) {
            String resourceStr = application.getString(R.string.mgs_chat_room_join_information);
            if (resourceStr != null) {
                topTitle = resourceStr;
            }
        }
        // The join notice is sent even when isOpen is false.
        session.sendMessage(topTitle, ImContent.Companion.getTYPE_JION_ROOM());
    }

    @Override
    public void onChatRoomDismissed(String chatRoomId, boolean isClose) {
        timber.log.Timber.d("mgs_message_quitChatRoom %s", chatRoomId);
        // The quit notice is sent only when isClose is true.
        if (isClose) {
            Application mgsApplication = session.application;
            String noticeStr = "";
            if (mgsApplication != null) {
                String resourceStr = mgsApplication.getString(R.string.mgs_chat_room_quit);
                if (resourceStr != null) {
                    noticeStr = resourceStr;
                }
            }
            session.sendMessage(noticeStr, ImContent.Companion.getTYPE_LEAVE_ROOM());
        }

        // The event carries false, and the clear that follows runs last whatever isClose is, after
        // any quit notice has been sent.
        HermesEventBus.getDefault().post(new MgsChatRoomEvent("event_type_chat_room", GsonProvider.gson.toJson(new MgsChatRoomInfo(chatRoomId, false))));
        session.clearMessages();
    }

}
