/* Stand-in for the MetaCloud IM SDK's conversation kinds. */
package com.ly123.tes.mgs.metacloud.model;

public final class Conversation {
    private Conversation() {
    }

    public enum ConversationType {
        PRIVATE, GROUP, CHATROOM
    }
}
