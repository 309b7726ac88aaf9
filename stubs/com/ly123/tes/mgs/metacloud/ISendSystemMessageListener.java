/* Stand-in for the MetaCloud IM SDK's system message send listener. */
package com.ly123.tes.mgs.metacloud;

import com.ly123.tes.mgs.metacloud.model.Message;

public interface ISendSystemMessageListener {
    void onSuccess(Message message);

    void onError(int code, String desc);
}
