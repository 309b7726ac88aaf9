/*
 * Receives the Toutiao SDK's init outcome for a ToutiaoWrapper. On success it caches the SDK's ad
 * manager and raises the wrapper's inited flag, and on failure it lowers that flag. Either way the
 * caller's callback hears the result when it is not null.
 */
package app.toutiao;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.meta.android.jerry.protocol.InitCallback;
import com.meta.android.sdk.common.log.LoggerHelper;

public class InitListener2 implements TTAdSdk.InitCallback {
    public final ToutiaoWrapper wrapper;
    public final InitCallback callback;

    public InitListener2(ToutiaoWrapper wrapper, InitCallback callback) {
        this.wrapper = wrapper;
        this.callback = callback;
    }

    @Override
    public void success() {
        LoggerHelper.getInstance().d(ToutiaoWrapper.TAG, "init success");
        // The manager is stored before inited is set, so a factory method that sees the flag as
        // true finds it already cached.
        wrapper.adManager = TTAdSdk.getAdManager();
        wrapper.inited.set(true);
        if (callback != null) callback.onInitFinished(true);

    }

    @Override
    public void fail(int code, String message) {
        LoggerHelper.getInstance().d(ToutiaoWrapper.TAG, "init fail", code, message);
        // Lowering the flag lets a later ToutiaoWrapper.init call post a fresh InitTask.
        wrapper.inited.set(false);
        if (callback != null) callback.onInitFinished(false);

    }
}
