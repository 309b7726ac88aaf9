package app.conversation;

import com.tencent.imsdk.v2.V2TIMSDKListener;

/**
 * Only logs connection events; connectStatusListeners are not notified here.
 */
public final class SdkConnectionListener extends V2TIMSDKListener {

    @Override
    public void onConnectFailed(int code, String desc) {
        super.onConnectFailed(code, desc);
        f0.a.a.d.a("metaCloud onConnectFailed %s", code);
    }

    @Override
    public void onConnectSuccess() {
        super.onConnectSuccess();
        f0.a.a.d.a("metaCloud onConnectSuccess");
    }

    @Override
    public void onKickedOffline() {
        super.onKickedOffline();
        f0.a.a.d.a("metaCloud onKickedOffline");
    }

    @Override
    public void onUserSigExpired() {
        // Unlike the other handlers, this does not call super.
        f0.a.a.d.a("metaCloud onUserSigExpired");
    }
}
