/*
 * Bridges SDK conversation events to the listener lists held in ConversationManager. New and
 * changed conversations both become a bare onConversationChanged call. The total unread count goes
 * unchanged to each unread-count listener.
 */
package app.conversation;

import com.ly123.tes.mgs.metacloud.IConversationListener;
import com.ly123.tes.mgs.metacloud.IUnreadMessageCountChangedListener;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;

import java.util.List;

public final class ConversationChangeListener extends V2TIMConversationListener {
    @Override
    public void onNewConversation(List<V2TIMConversation> list) {
        // The SDK's conversation list is dropped here and on changes, so listeners learn only that
        // something changed.
        for (IConversationListener iConversationListener : ConversationManager.conversationListeners) {
            iConversationListener.onConversationChanged();
        }
    }

    @Override
    public void onConversationChanged(List<V2TIMConversation> list) {
        for (IConversationListener iConversationListener : ConversationManager.conversationListeners) {
            iConversationListener.onConversationChanged();
        }
    }

    @Override
    public void onTotalUnreadMessageCountChanged(long totalUnreadCount) {
        for (IUnreadMessageCountChangedListener iUnreadMessageCountChangedListener : ConversationManager.unreadCountListeners) {
            iUnreadMessageCountChangedListener.onTotalUnreadMessageCountChanged(totalUnreadCount);
        }
    }
}
