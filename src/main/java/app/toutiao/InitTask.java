/*
 * Deferred start of the Toutiao SDK, posted to the main thread by ToutiaoWrapper.init. It stores
 * the context weakly on the wrapper, then calls TTAdSdk.init with a fixed configuration built from
 * the app id and the context's package name. The outcome goes to an InitListener2, which updates
 * the wrapper and the caller's callback.
 */
package app.toutiao;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.meta.android.jerry.protocol.InitCallback;

import java.lang.ref.WeakReference;

public final class InitTask implements Runnable {
    public final ToutiaoWrapper wrapper;
    public final Context context;
    public final String appId;
    public final InitCallback callback;

    public InitTask(ToutiaoWrapper wrapper, Context context, String appId, InitCallback callback) {
        this.wrapper = wrapper;
        this.context = context;
        this.appId = appId;
        this.callback = callback;
    }

    @Override
    public final void run() {
        ToutiaoWrapper wrapper = this.wrapper;
        Context context = this.context;
        String appId = this.appId;
        InitCallback callback = this.callback;
        // Recorded before the SDK starts, so the context is in place by the time InitListener2
        // raises inited and the factory methods check contextRef.
        wrapper.contextRef = new WeakReference<>(context);
        // The outcome is not returned from this call; it reaches the wrapper and the caller only
        // through the InitListener2 passed as the last argument.
        TTAdSdk.init(context, ((new TTAdConfig.Builder())
                .appId(appId)
                .useTextureView(false)
                .appName(context.getPackageName())
                .titleBarTheme(1)
                .allowShowNotify(true)
                .asyncInit(true)
                .allowShowPageWhenScreenLock(false)
                .debug(false)
                .directDownloadNetworkType(new int[]{4, 5, 3})
                .supportMultiProcess(true)).build(), new InitListener2(wrapper, callback));
    }
}
