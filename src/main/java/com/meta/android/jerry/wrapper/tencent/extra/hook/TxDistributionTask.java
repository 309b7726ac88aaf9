/*
 * Runnable that tags a copy of the given parameters with kind tx_distribution, adds the common
 * parameters for the event monitor's context and sends the copy through that monitor.
 */
package com.meta.android.jerry.wrapper.tencent.extra.hook;

import com.meta.android.jerry.protocol.util.EventCommParamHelper;
import com.meta.android.jerry.wrapper.tencent.extra.monitor.EventMonitor;

import java.util.HashMap;
import java.util.Map;

public class TxDistributionTask implements Runnable {
    public final Map eventParams;

    public TxDistributionTask(TxHookHelper helper, Map eventParams) {
        this.eventParams = eventParams;
    }

    @Override
    public void run() {
        // A copy, because sendEvent removes kind and blanks null values in the map it receives.
        Map eventParams = new HashMap(this.eventParams);
        //绑定kind字段
        eventParams.put("kind", "tx_distribution");
        //添加公参
        EventMonitor monitor = EventMonitor.SingletonHolder.INSTANCE;
        EventCommParamHelper.addCommonParams(monitor.getContext(), eventParams);
        monitor.sendEvent(eventParams);
    }
}
