/*
 * A singleton reporter that turns a parameter map tagged with a kind into an analytics event and
 * sends it. sendLog picks one of four event descriptors by matching the kind string, and sends
 * only when one matches. KsAdEvent reads the singleton's context when it adds common parameters.
 * Three nested holder classes expose the one instance under different names.
 */
package com.meta.android.jerry.wrapper.kuaishou.extra.monitor;

import android.annotation.SuppressLint;
import android.content.Context;

import app.pandora.AnalyticsTracker;
import app.pandora.event.EventDescriptor;
import app.pandora.event.EventWrapper;

import com.meta.android.sdk.common.log.LoggerHelper;
import com.meta.android.sdk.common.util.StatsUtil;

import java.util.Map;

public class KsStatsReporter {

    /**
     * Assigned from outside; getContext returns it as it is, so it stays null until set.
     */
    public Context context;
    public final EventDescriptor onShowEvent = new EventDescriptor("on_show_ks", "广告展示");
    public final EventDescriptor onClickEvent = new EventDescriptor("on_click_ks", "广告点击");
    public final EventDescriptor distributionEvent = new EventDescriptor("ks_distribution", "ks distribution");
    public final EventDescriptor splashDistributionEvent = new EventDescriptor("ks_splash_distribution", "ks splash distribution");
    public StatsUtil statsUtil;

    public KsStatsReporter() {
    }

    /**
     * Synchronized, so calls from several threads build and send one event at a time. Returns true
     * only when kind matches one of the four descriptors and send returns without throwing. Any
     * Throwable is printed and the result is false. The caller's map is changed in place.
     */
    public synchronized boolean sendLog(Map<String, Object> map) {
        boolean result = false;
        try {
            if (null != map && map.containsKey("kind")) {
                String kind = String.valueOf(map.get("kind"));
                LoggerHelper.getInstance().d("sendLog", kind);
                // kind is removed so it is not sent as an event parameter. Null values then become
                // empty strings before putParams.
                map.remove("kind");
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    if (entry.getValue() == null) {
                        entry.setValue("");
                    }
                }
                EventWrapper statsEvent = null;
                // The four kinds are exact string matches. An unmatched kind, such as
                // on_download_start_ks, leaves statsEvent null, so nothing is sent and the result
                // is false.
                if ("on_show_ks".equals(kind)) {
                    statsEvent = AnalyticsTracker.INSTANCE.newEvent(onShowEvent);
                    statsEvent.putParams(map);
                }

                if ("on_click_ks".equals(kind)) {
                    statsEvent = AnalyticsTracker.INSTANCE.newEvent(onClickEvent);
                    statsEvent.putParams(map);
                }

                if ("ks_distribution".equals(kind)) {
                    statsEvent = AnalyticsTracker.INSTANCE.newEvent(distributionEvent);
                    statsEvent.putParams(map);
                }

                if ("ks_splash_distribution".equals(kind)) {
                    statsEvent = AnalyticsTracker.INSTANCE.newEvent(splashDistributionEvent);
                    statsEvent.putParams(map);
                }
                if (statsEvent != null) {
                    statsEvent.send();
                    result = true;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    public Context getContext() {
        return context;
    }

    /**
     * INSTANCE is created when this holder class is first initialized.
     */
    public static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        public static final KsStatsReporter INSTANCE = new KsStatsReporter();
    }

    /** The same instance under the names its callers use. */
    public static class Holder {
        public static final KsStatsReporter INSTANCE = InstanceHolder.INSTANCE;
    }

    /**
     * Refers to the same object as InstanceHolder.INSTANCE.
     */
    public static class Instance {
        public static final KsStatsReporter INSTANCE = InstanceHolder.INSTANCE;
    }
}
