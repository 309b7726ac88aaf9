/*
 * Implements StatsUtil.Impl by handing each event map to the event monitor's sendEvent inside a
 * Runnable run through ThreadMgr.exec; the same map object is passed, so sendEvent's changes apply
 * to it.
 */
package com.meta.android.jerry.wrapper.tencent.extra.monitor;

import com.meta.android.jerry.protocol.util.ThreadMgr;
import com.meta.android.sdk.common.util.StatsUtil;

import java.util.Map;

public class StatsEventForwarder implements StatsUtil.Impl {
    public final EventMonitor monitor;

    public StatsEventForwarder(EventMonitor eventMonitor) {
        this.monitor = eventMonitor;
    }

    @Override
    public void onEvent(Map<String, Object> params) {
        ThreadMgr.exec(new Runnable() {
            @Override
            public void run() {
                monitor.sendEvent(params);
            }
        });
    }
}
