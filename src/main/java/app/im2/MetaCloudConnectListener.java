/*
 * Reacts to connection changes of the cloud messaging client. On connect it launches a background
 * user-info refresh and then calls the helper's init; on disconnect it only logs the code.
 */
package app.im2;

import com.ly123.tes.mgs.metacloud.IConnectStatusListener;

import kotlinx.coroutines.GlobalScope;

public final class MetaCloudConnectListener implements IConnectStatusListener {
    @Override
    public void onConnected() {
        timber.log.Timber.d("metaCloud  onConnected...");
        RongImHelper helper = RongImHelper.INSTANCE;
        RongImHelper.loginInProgress.set(true);
        if (RongImHelper.loginInProgress.get()) {
            // The refresh runs in GlobalScope, so it is tied to no screen's lifetime and runs
            // concurrently with launchInit.
            kotlinx.coroutines.BuildersKt.launch(GlobalScope.INSTANCE, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RefreshUserInfoCoroutine(null));
            RongImHelper.loginInProgress.set(false);
        }
        // launchInit runs on every connect, reconnects included.
        helper.launchInit();
    }

    @Override
    public void onDisconnected(int code, String errorMessage) {
        timber.log.Timber.d("metaCloud  onDisconnected... %s", code);
    }
}
