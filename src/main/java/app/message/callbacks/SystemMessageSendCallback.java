/*
 * Forwards a system-message send result to an optional listener. Success hands over the converted
 * sent message, and errors pass the raw code and description.
 */
package app.message.callbacks;

import com.ly123.tes.mgs.metacloud.ISendSystemMessageListener;
import com.ly123.tes.mgs.metacloud.model.Message;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;

import app.ext.ViewExtKt;

public final class SystemMessageSendCallback implements V2TIMSendCallback<V2TIMMessage> {
    public final ISendSystemMessageListener listener;

    public SystemMessageSendCallback(ISendSystemMessageListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(V2TIMMessage v2TIMMessage) {
        // If the SDK reports success with a null message, the listener hears nothing at all;
        // conversion happens before the listener check.
        if (v2TIMMessage != null) {
            Message message = ViewExtKt.toMessage(v2TIMMessage);
            if (listener != null) {
                listener.onSuccess(message);
            }
        }
    }

    @Override
    public void onError(int code, String desc) {
        if (listener != null) {
            listener.onError(code, desc);
        }
    }

    @Override
    public void onProgress(int progress) {

    }
}
