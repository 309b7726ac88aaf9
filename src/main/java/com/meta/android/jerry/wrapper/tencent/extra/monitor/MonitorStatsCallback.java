package com.meta.android.jerry.wrapper.tencent.extra.monitor;

import com.meta.android.jerry.protocol.util.ThreadMgr;
import com.meta.android.sdk.common.util.StatsUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the stats events of the GDT wrapper through the event monitor, off the caller's thread.
 */
public class MonitorStatsCallback implements StatsUtil.Impl {
    public final EventMonitor monitor;

    public MonitorStatsCallback(EventMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onEvent(Map<String, Object> params) {
        Map<String, Object> copy = new HashMap<>(params);
        ThreadMgr.exec(() -> monitor.sendEvent(copy));
    }
}
