/*
 * Relays an SDK callback result to each listener in ConversationManager.connectStatusListeners:
 * onConnected on success, onDisconnected with the code and description on error.
 */
package app.conversation;

import com.ly123.tes.mgs.metacloud.IConnectStatusListener;
import com.tencent.imsdk.v2.V2TIMCallback;

public final class ConnectCallback implements V2TIMCallback {
    @Override
    public void onSuccess() {
        for (IConnectStatusListener iConnectStatusListener : ConversationManager.connectStatusListeners) {
            iConnectStatusListener.onConnected();
        }
    }

    @Override
    public void onError(int i, String desc) {
        for (IConnectStatusListener iConnectStatusListener : ConversationManager.connectStatusListeners) {
            // String.valueOf passes a null description on as the text "null".
            iConnectStatusListener.onDisconnected(i, String.valueOf(desc));
        }
    }
}
