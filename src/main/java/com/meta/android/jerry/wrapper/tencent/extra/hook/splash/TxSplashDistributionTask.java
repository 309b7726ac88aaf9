/*
 * Runnable for splash ads that tags a copy of the given parameters with kind
 * tx_splash_distribution, adds the event monitor's common parameters, logs the map as JSON and
 * sends it through that monitor.
 */
package com.meta.android.jerry.wrapper.tencent.extra.hook.splash;

import com.meta.android.jerry.protocol.util.EventCommParamHelper;
import com.meta.android.jerry.wrapper.tencent.extra.monitor.EventMonitor;
import com.meta.android.sdk.common.log.LoggerHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TxSplashDistributionTask implements Runnable {
    public final Map eventParams;

    public TxSplashDistributionTask(SplashReflector reflector, Map eventParams) {
        this.eventParams = eventParams;
    }

    @Override
    public void run() {
        Map eventParams = new HashMap(this.eventParams);
        //绑定kind字段
        eventParams.put("kind", "tx_splash_distribution");
        //添加公参
        EventMonitor monitor = EventMonitor.SingletonHolder.INSTANCE;
        EventCommParamHelper.addCommonParams(monitor.getContext(), eventParams);
        // Logged before sending, while the map still holds kind; sendEvent removes it.
        LoggerHelper.getInstance().d(SplashReflector.TAG, "send_log", new JSONObject(eventParams).toString());
        monitor.sendEvent(eventParams);
    }
}
