/*
 * Reports a send result to an optional two-argument callback as a message plus a success flag.
 * Success passes the sent message the SDK returns with true. Error passes the message captured at
 * construction with false, and progress is ignored.
 */
package app.message.callbacks;

import com.ly123.tes.mgs.metacloud.model.Message;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;

import app.ext.ViewExtKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MessageSendCallback implements V2TIMSendCallback<V2TIMMessage> {
    public final Function2<Message, Boolean, Unit> callback;
    public final V2TIMMessage message;

    public MessageSendCallback(Function2<? super Message, ? super Boolean, Unit> callback, V2TIMMessage message) {
        this.callback = (Function2<Message, Boolean, Unit>) callback;
        this.message = message;
    }

    @Override
    public void onError(int code, String desc) {
        if (callback != null) {
            Function2<Message, Boolean, Unit> function2 = callback;
            V2TIMMessage v2TIMMessage = message;
            // A null captured message is passed on as null rather than converted, so the callback
            // must accept a null Message.
            function2.invoke(v2TIMMessage == null ? null : ViewExtKt.toMessage(v2TIMMessage), false);
        }
    }

    @Override
    public void onSuccess(V2TIMMessage sentMessage) {
        if (callback != null) {
            Function2<Message, Boolean, Unit> function2 = callback;
            // The same null pass-through applies to the SDK's sent message.
            Message message = sentMessage == null ? null : ViewExtKt.toMessage(sentMessage);
            function2.invoke(message, true);
        }
    }

    @Override
    public void onProgress(int progress) {

    }
}
