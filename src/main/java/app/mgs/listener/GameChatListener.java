/*
 * Chat callbacks: invite, notice, join, leave and kick events arrive as strings, and chat messages
 * arrive as MGSMessage.
 */
package app.mgs.listener;

import com.meta.box.data.model.mgs.MGSMessage;

public interface GameChatListener {
    void onInviteReceived(String msg);

    void onChatMessage(MGSMessage message);

    void onNoticeReceived(String msg);

    void onJoinNotice(String msg);

    void onLeaveNotice(String msg);

    void onKickNotice(String msg);
}
