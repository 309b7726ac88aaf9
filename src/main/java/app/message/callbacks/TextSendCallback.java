/*
 * Forwards a text send result to a listener that is called without any null check. Success reports
 * the converted sent message. Error reports the message captured at construction, marked FAILED,
 * with the code and description.
 */
package app.message.callbacks;

import com.ly123.tes.mgs.metacloud.ISendTextMessageListener;
import com.ly123.tes.mgs.metacloud.model.Message;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;

import app.ext.ViewExtKt;

public final class TextSendCallback implements V2TIMSendCallback<V2TIMMessage> {
    public final ISendTextMessageListener listener;
    public final V2TIMMessage message;

    public TextSendCallback(ISendTextMessageListener listener, V2TIMMessage message) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public void onSuccess(V2TIMMessage v2TIMMessage) {
        // A null sent message on success means the listener is never called.
        if (v2TIMMessage != null) {
            Message messageModel = ViewExtKt.toMessage(v2TIMMessage);
            listener.onSuccess(messageModel);
        }
    }

    @Override
    public void onError(int code, String desc) {
        Message messageModel = ViewExtKt.toMessage(message);
        messageModel.setSentStatus(Message.SentStatus.FAILED);
        listener.onError(messageModel, code, desc);
    }

    @Override
    public void onProgress(int progress) {

    }
}
