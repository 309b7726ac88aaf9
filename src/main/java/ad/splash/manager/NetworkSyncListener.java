/*
 * Reacts to the network becoming reachable by reloading the local ad strategy, but only when the
 * strategy held by AdStrategyManager is not valid; otherwise it does nothing.
 */
package ad.splash.manager;

import app.ad.cache.pool.NetworkMonitor;

import com.meta.android.sdk.common.log.LoggerHelper;

/**
 * 网络恢复后，若广告策略无效则重新同步
 */

public class NetworkSyncListener implements NetworkMonitor.NetworkListener {

    @Override
    public void onNetworkReachable() {
        final AdStrategyManager manager = AdStrategyManager.Holder.INSTANCE;
        if (!manager.isValidStrategy(manager.strategy)) {
            LoggerHelper.getInstance().d("f", "network reachable again, sync config start");
            manager.loadLocalStrategy();
        }
    }
}
