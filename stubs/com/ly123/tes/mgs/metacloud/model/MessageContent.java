/* Stand-in for the MetaCloud IM SDK's message content base. */
package com.ly123.tes.mgs.metacloud.model;

public abstract class MessageContent {
    private MentionedInfo mentionedInfo;
    private transient UserInfo userInfo;

    public MentionedInfo getMentionedInfo() {
        return mentionedInfo;
    }

    public void setMentionedInfo(MentionedInfo mentionedInfo) {
        this.mentionedInfo = mentionedInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
