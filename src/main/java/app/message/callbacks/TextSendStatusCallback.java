/*
 * Same behaviour as TextSendCallback: success hands the listener the converted message the SDK
 * returns, error hands it the captured message marked FAILED plus the code and description, and
 * progress is ignored.
 */
package app.message.callbacks;

import com.ly123.tes.mgs.metacloud.ISendTextMessageListener;
import com.ly123.tes.mgs.metacloud.model.Message;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;

import app.ext.ViewExtKt;

public final class TextSendStatusCallback implements V2TIMSendCallback<V2TIMMessage> {
    public final ISendTextMessageListener listener;
    public final V2TIMMessage message;

    public TextSendStatusCallback(ISendTextMessageListener listener, V2TIMMessage message) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public void onSuccess(V2TIMMessage v2TIMMessage) {
        // A null success message skips the listener entirely; the listener itself is dereferenced
        // without a null check.
        if (v2TIMMessage != null) {
            Message model = ViewExtKt.toMessage(v2TIMMessage);
            listener.onSuccess(model);
        }
    }

    @Override
    public void onError(int code, String desc) {
        Message model = ViewExtKt.toMessage(message);
        model.setSentStatus(Message.SentStatus.FAILED);
        listener.onError(model, code, desc);
    }

    @Override
    public void onProgress(int progress) {

    }
}
