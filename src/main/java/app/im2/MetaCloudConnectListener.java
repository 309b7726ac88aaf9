package app.im2;

import com.ly123.tes.mgs.metacloud.IConnectStatusListener;

import z.a.c1;

public final class MetaCloudConnectListener implements IConnectStatusListener {
    @Override
    public void onConnected() {
        f0.a.a.d.a("metaCloud  onConnected...", new Object[0]);
        RongImHelper helper = RongImHelper.INSTANCE;
        RongImHelper.loginInProgress.set(true);
        if (RongImHelper.loginInProgress.get()) {
            b.s.a.e.a.A0(c1.a, null, null, new RefreshUserInfoCoroutine(null), 3, null);
            RongImHelper.loginInProgress.set(false);
        }
        RongImHelper.launchInit(helper);
    }

    @Override
    public void onDisconnected(int code, String errorMessage) {
        f0.a.a.d.a("metaCloud  onDisconnected... %s", code);
    }
}
