/* Stand-in for the MetaCloud IM SDK's typing status listener. */
package com.ly123.tes.mgs.metacloud;

import com.ly123.tes.mgs.metacloud.model.Conversation;
import com.ly123.tes.mgs.metacloud.model.TypingStatus;

import java.util.List;

public interface ITypingStatusListener {
    void onTypingStatusChanged(Conversation.ConversationType type, String targetId, List<TypingStatus> typingStatusList);
}
