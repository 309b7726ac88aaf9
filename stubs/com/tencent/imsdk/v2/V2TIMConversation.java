/* Stand-in for the Tencent IM conversation. */
package com.tencent.imsdk.v2;

public class V2TIMConversation {
    private final String conversationID;

    public V2TIMConversation(String conversationID) {
        this.conversationID = conversationID;
    }

    public String getConversationID() {
        return conversationID;
    }
}
