/*
 * Logs SDK connection lifecycle events through Timber at debug level; it notifies no app listeners
 * and changes no state.
 */
package app.conversation;

import com.tencent.imsdk.v2.V2TIMSDKListener;

public final class SdkConnectionListener extends V2TIMSDKListener {

    @Override
    public void onConnectFailed(int code, String desc) {
        super.onConnectFailed(code, desc);
        timber.log.Timber.d("metaCloud onConnectFailed %s", code);
    }

    @Override
    public void onConnectSuccess() {
        super.onConnectSuccess();
        timber.log.Timber.d("metaCloud onConnectSuccess");
    }

    @Override
    public void onKickedOffline() {
        super.onKickedOffline();
        timber.log.Timber.d("metaCloud onKickedOffline");
    }

    @Override
    public void onUserSigExpired() {
        // Unlike the other handlers, this one skips the super call, so only the log line runs.
        timber.log.Timber.d("metaCloud onUserSigExpired");
    }
}
