/*
 * Reports a media send to an optional listener, converting the message captured at construction
 * with ViewExtKt.toMessage for every event. Success, each progress tick and errors all report that
 * captured message, not the one the SDK passes to onSuccess.
 */
package app.message.callbacks;

import com.ly123.tes.mgs.metacloud.ISendMediaMessageListener;
import com.ly123.tes.mgs.metacloud.model.SentMessageErrorCode;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;

import app.ext.ViewExtKt;

public final class MediaSendCallback implements V2TIMSendCallback<V2TIMMessage> {
    public final ISendMediaMessageListener listener;
    public final V2TIMMessage message;

    public MediaSendCallback(ISendMediaMessageListener listener, V2TIMMessage message) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public void onSuccess(V2TIMMessage v2TIMMessage) {
        if (listener != null) {
            listener.onSuccess(ViewExtKt.toMessage(message));
        }
    }

    @Override
    public void onError(int code, String desc) {
        // The failure is logged even when no listener is set, and the raw code goes through
        // SentMessageErrorCode.setValue before it reaches the listener.
        timber.log.Timber.w("Failed to send message code:" + code + " desc:" + desc);
        if (listener != null) {
            listener.onSendError(ViewExtKt.toMessage(message), SentMessageErrorCode.setValue(code), desc);
        }
    }

    @Override
    public void onProgress(int progress) {
        if (listener != null) {
            listener.onSendUpdate(ViewExtKt.toMessage(message));
        }
    }
}
