/* Stand-in for the MetaCloud IM SDK's message. */
package com.ly123.tes.mgs.metacloud.model;

import java.util.UUID;

public class Message {
    public enum MessageType {
        TXT, IMAGE, CMD, INFORMATION, UNKNOWN
    }

    public enum SentStatus {
        SENDING, FAILED, SENT, RECEIVED, READ
    }

    public enum MessageDirection {
        SEND, RECEIVE
    }

    private final String messageId;
    private final Conversation.ConversationType conversationType;
    private final String targetId;
    private final String senderUserId;
    private final MessageDirection messageDirection;
    private final MessageType messageType;
    private final long sentTime;
    private MessageContent content;
    private SentStatus sentStatus;

    public Message(String messageId, Conversation.ConversationType conversationType, String targetId, String senderUserId,
            MessageDirection messageDirection, MessageType messageType, MessageContent content, long sentTime, SentStatus sentStatus) {
        this.messageId = messageId;
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.senderUserId = senderUserId;
        this.messageDirection = messageDirection;
        this.messageType = messageType;
        this.content = content;
        this.sentTime = sentTime;
        this.sentStatus = sentStatus;
    }

    public static Message obtain(String targetId, Conversation.ConversationType type, String senderUserId, MessageType messageType,
            MessageContent content) {
        return new Message(UUID.randomUUID().toString(), type, targetId, senderUserId, MessageDirection.SEND, messageType, content,
                System.currentTimeMillis(), SentStatus.SENDING);
    }

    public String getMessageId() {
        return messageId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public MessageDirection getMessageDirection() {
        return messageDirection;
    }

    public MessageType getMessageType() {
        return messageType;
    }

    public MessageContent getContent() {
        return content;
    }

    public void setContent(MessageContent content) {
        this.content = content;
    }

    public long getSentTime() {
        return sentTime;
    }

    public SentStatus getSentStatus() {
        return sentStatus;
    }

    public void setSentStatus(SentStatus sentStatus) {
        this.sentStatus = sentStatus;
    }
}
