/*
 * Copies a parsed ad-field map, adds common event parameters using KsStatsReporter's context, and
 * sends the result through KsStatsReporter.sendLog. KsVideoInfoParser queues it on ThreadMgr.
 */
package com.meta.android.jerry.wrapper.kuaishou.extra.hook;

import com.meta.android.jerry.protocol.util.EventCommParamHelper;
import com.meta.android.jerry.wrapper.kuaishou.extra.monitor.KsStatsReporter;

import java.util.HashMap;
import java.util.Map;

public class ParamsReportTask implements Runnable {
    public final Map params;

    public ParamsReportTask(KsVideoInfoParser ksVideoInfoParser, Map kapsMap) {
        this.params = kapsMap;
    }

    @Override
    public void run() {
        // Working on a copy keeps the common parameters out of the map that parseKsVideo returns.
        Map<String, Object> conventParams = new HashMap<>(this.params);
        KsStatsReporter ksStatsReporter = KsStatsReporter.Instance.INSTANCE;
        EventCommParamHelper.addCommonParams(ksStatsReporter.getContext(), conventParams);
        ksStatsReporter.sendLog(conventParams);
    }
}
