/* Stand-in for the MetaCloud IM SDK's typing status of a user. */
package com.ly123.tes.mgs.metacloud.model;

public class TypingStatus {
    private final String userId;
    private final Message.MessageType typingContentType;
    private final long sentTime;

    public TypingStatus(String userId, Message.MessageType typingContentType, long sentTime) {
        this.userId = userId;
        this.typingContentType = typingContentType;
        this.sentTime = sentTime;
    }

    public String getUserId() {
        return userId;
    }

    public Message.MessageType getTypingContentType() {
        return typingContentType;
    }

    public long getSentTime() {
        return sentTime;
    }
}
