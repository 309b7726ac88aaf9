/* Stand-in for the MetaCloud IM SDK's conversation of the signed-in user. */
package com.ly123.tes.mgs.metacloud.message;

import com.ly123.tes.mgs.metacloud.model.Conversation;
import com.ly123.tes.mgs.metacloud.model.Message;

public class MetaConversation {
    private final Conversation.ConversationType conversationType;
    private final String targetId;
    private final Message lastMessage;
    private final int unReadMessageCount;

    public MetaConversation(Conversation.ConversationType conversationType, String targetId, Message lastMessage, int unReadMessageCount) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.lastMessage = lastMessage;
        this.unReadMessageCount = unReadMessageCount;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public Message getLastMessage() {
        return lastMessage;
    }

    public int getUnReadMessageCount() {
        return unReadMessageCount;
    }

    public long getSentTime() {
        return lastMessage == null ? 0L : lastMessage.getSentTime();
    }
}
