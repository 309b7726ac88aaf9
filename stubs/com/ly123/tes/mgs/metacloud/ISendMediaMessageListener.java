/* Stand-in for the MetaCloud IM SDK's media send listener. */
package com.ly123.tes.mgs.metacloud;

import com.ly123.tes.mgs.metacloud.model.Message;
import com.ly123.tes.mgs.metacloud.model.SentMessageErrorCode;

public interface ISendMediaMessageListener {
    void onSuccess(Message message);

    void onSendError(Message message, SentMessageErrorCode errorCode, String desc);

    void onSendUpdate(Message message);
}
