/*
 * Relays the outcome of Mobvista SDK initialization to the framework's InitCallback. It also sets
 * the wrapper's inited flag, but only on success, so later init calls return at once without
 * starting the SDK again.
 */
package ads.mobvista;

import com.mbridge.msdk.out.SDKInitStatusListener;
import com.meta.android.jerry.protocol.InitCallback;
import com.meta.android.sdk.common.log.LoggerHelper;

public class MobvistaInitListener implements SDKInitStatusListener {

    public final MobvistaWrapper wrapper;
    public final InitCallback callback;

    public MobvistaInitListener(MobvistaWrapper wrapper, InitCallback callback) {
        this.wrapper = wrapper;
        this.callback = callback;
    }

    @Override
    public void onInitFail(String message) {
        LoggerHelper.getInstance().d("MobvistaWrapper", "Mobvista onInitFail", message);
        if (callback != null) {
            callback.onInitFinished(false);
        }
    }

    @Override
    public void onInitSuccess() {
        LoggerHelper.getInstance().d("MobvistaWrapper", "Mobvista onInitSuccess");
        if (callback != null) {
            callback.onInitFinished(true);
        }
        // The flag is set after the callback runs. A failure leaves it false, so the next init
        // call goes through key validation and the posted startup task again.
        wrapper.inited.set(true);
    }
}
