/*
 * A send callback that ignores success, error and progress, for sends whose outcome nothing
 * observes.
 */
package app.message.callbacks;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;

public final class EmptySendCallback implements V2TIMSendCallback<V2TIMMessage> {
    @Override
    public void onSuccess(V2TIMMessage v2TIMMessage) {

    }

    @Override
    public void onError(int code, String desc) {

    }

    @Override
    public void onProgress(int progress) {

    }
}
