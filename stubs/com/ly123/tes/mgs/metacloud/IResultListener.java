/* Stand-in for the MetaCloud IM SDK's listener of a message list result. */
package com.ly123.tes.mgs.metacloud;

import com.ly123.tes.mgs.metacloud.model.Message;

import java.util.List;

public interface IResultListener {
    void onSuccess(List<Message> messages);

    void onError(String errorMessage);
}
