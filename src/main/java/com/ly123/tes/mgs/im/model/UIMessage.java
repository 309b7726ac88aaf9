package com.ly123.tes.mgs.im.model;

import com.ly123.tes.mgs.metacloud.model.Message;
import com.ly123.tes.mgs.metacloud.message.MessageContent;
import com.ly123.tes.mgs.metacloud.model.UserInfo;

/**
 * A message as the chat list shows it: the IM message, its sender's profile once known and the upload progress
 * of its media.
 */
public class UIMessage {
    private final Message message;
    private UserInfo userInfo;
    private int progress;

    public UIMessage(Message message) {
        this.message = message;
        this.userInfo = message.getContent() == null ? null : message.getContent().getUserInfo();
    }

    public static UIMessage obtain(Message message) {
        return new UIMessage(message);
    }

    public Message getMessage() {
        return message;
    }

    public MessageContent getContent() {
        return (MessageContent) message.getContent();
    }

    public String getMessageId() {
        return message.getMessageId();
    }

    public String getSenderUserId() {
        return message.getSenderUserId();
    }

    public String getTargetId() {
        return message.getTargetId();
    }

    public Message.MessageDirection getMessageDirection() {
        return message.getMessageDirection();
    }

    public Message.SentStatus getSentStatus() {
        return message.getSentStatus();
    }

    public void setSentStatus(Message.SentStatus sentStatus) {
        message.setSentStatus(sentStatus);
    }

    public long getSentTime() {
        return message.getSentTime();
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof UIMessage && ((UIMessage) obj).getMessageId().equals(getMessageId());
    }

    @Override
    public int hashCode() {
        return getMessageId().hashCode();
    }
}
