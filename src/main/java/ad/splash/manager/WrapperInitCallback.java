/*
 * Receives one ad SDK wrapper's init result. On success it logs the result and registers the
 * AdProvider's provider id with WrapperRegistry; a failure is ignored. applyStrategy creates one
 * for each provider it initializes.
 */
package ad.splash.manager;

import app.ad.config.model.AdProvider;
import com.meta.android.jerry.protocol.InitCallback;
import com.meta.android.sdk.common.log.LoggerHelper;

public class WrapperInitCallback implements InitCallback {

    public WrapperInitCallback(AdProvider adConfig) {
        this.adConfig = adConfig;
    }

    public final AdProvider adConfig;

    @Override
    public void onInitFinished(boolean success) {
        if (success) {
            LoggerHelper.getInstance().d(AdStrategyManager.TAG, "wrapper initSuccess", adConfig.provider);
            // 广告SDK初始化成功
            WrapperRegistry.Holder.INSTANCE.register(adConfig.provider);
        }
    }
}
