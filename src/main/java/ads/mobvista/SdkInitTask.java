/*
 * Starts SDK initialization when run, with an app id and key taken from the credential array. The
 * outcome of a started init is left to a MobvistaInitListener built from the wrapper and callback,
 * while any exception thrown while starting it is logged and reported as a failed init.
 */
package ads.mobvista;

import android.content.Context;

import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.meta.android.jerry.protocol.InitCallback;
import com.meta.android.sdk.common.log.LoggerHelper;

public final class SdkInitTask implements Runnable {
    public final MobvistaWrapper sdkWrapper;
    public final String[] credentials;
    public final Context context;
    public final InitCallback callback;

    public SdkInitTask(MobvistaWrapper wrapper, String[] strings, Context context, InitCallback callback) {
        this.sdkWrapper = wrapper;
        this.credentials = strings;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            // credentials must hold at least two entries, id first and key second; a shorter or
            // null array throws here and ends in onInitFinished(false).
            String appId = credentials[0];
            String appKey = credentials[1];
            MBridgeConstans.DEBUG = false;
            MBridgeSDK mBridgeSDK = MBridgeSDKFactory.getMBridgeSDK();
            mBridgeSDK.init(mBridgeSDK.getMBConfigurationMap(appId, appKey), context, new MobvistaInitListener(sdkWrapper, callback));
        } catch (Exception e) {
            LoggerHelper.getInstance().d("MobvistaWrapper", "Mobvista init error; msg: ", e.getMessage());
            if (callback != null) {
                callback.onInitFinished(false);
            }
        }
    }
}
