/* Stand-in for the MetaCloud IM SDK's text send listener. */
package com.ly123.tes.mgs.metacloud;

import com.ly123.tes.mgs.metacloud.model.Message;

public interface ISendTextMessageListener {
    void onSuccess(Message message);

    void onError(Message message, int code, String desc);
}
