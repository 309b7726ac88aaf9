/* Stand-in for the Tencent IM message. */
package com.tencent.imsdk.v2;

import java.util.UUID;

public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;

    private final String msgID = UUID.randomUUID().toString();
    private final String sender;
    private final String userID;
    private final String groupID;
    private final long timestamp;
    private final V2TIMCustomElem customElem;
    boolean read;

    public V2TIMMessage(String sender, String userID, String groupID, long timestamp, V2TIMCustomElem customElem) {
        this.sender = sender;
        this.userID = userID;
        this.groupID = groupID;
        this.timestamp = timestamp;
        this.customElem = customElem;
    }

    public String getMsgID() {
        return msgID;
    }

    public String getSender() {
        return sender;
    }

    public String getUserID() {
        return userID;
    }

    public String getGroupID() {
        return groupID;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getElemType() {
        return V2TIM_ELEM_TYPE_CUSTOM;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    public boolean isRead() {
        return read;
    }

    public boolean isExcludedFromLastMessage() {
        return false;
    }

    public boolean isExcludedFromUnreadCount() {
        return false;
    }
}
