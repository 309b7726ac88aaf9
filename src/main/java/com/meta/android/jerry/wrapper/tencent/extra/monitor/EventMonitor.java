/*
 * Singleton that turns parameter maps into analytics events. sendEvent reads the map's kind entry,
 * removes it, replaces null values with empty strings, picks the matching descriptor among its
 * four (show, click, distribution, splash distribution) and sends the remaining entries as event
 * parameters. It is synchronized, so concurrent callers send one at a time. Any other kind, a
 * missing kind or a thrown error returns false.
 */
package com.meta.android.jerry.wrapper.tencent.extra.monitor;

import android.annotation.SuppressLint;
import android.content.Context;

import app.pandora.AnalyticsTracker;
import app.pandora.event.EventDescriptor;
import app.pandora.event.EventWrapper;

import com.meta.android.sdk.common.log.LoggerHelper;
import com.meta.android.sdk.common.util.StatsUtil;

import java.util.Iterator;
import java.util.Map;

public class EventMonitor {

    /**
     * Returned by getContext, which the tasks and MonitorEvent pass to the common-parameter
     * helper.
     */
    public Context context;
    public StatsUtil statsUtil;
    public final EventDescriptor showEvent = new EventDescriptor("on_show_tx", "广告展示");
    public final EventDescriptor clickEvent = new EventDescriptor("on_click_tx", "广告点击");
    public final EventDescriptor distributionEvent = new EventDescriptor("tx_distribution", "tx distribution");

    public final EventDescriptor splashDistributionEvent = new EventDescriptor("tx_splash_distribution", "tx splash distribution");
    public static class SingletonHolder {
        @SuppressLint("StaticFieldLeak")
        public static final EventMonitor INSTANCE = new EventMonitor();
    }

    /**
     * Changes the caller's map in place. Example: {kind=on_click_tx, x=null} loses kind, gets x
     * set to an empty string, is sent as an on_click_tx event and returns true.
     */
    public synchronized boolean sendEvent(Map<String, Object> params) {
        if (params == null || !params.containsKey("kind")) {
            return false;
        }
        try {
            String kind = String.valueOf(params.get("kind"));
            LoggerHelper.getInstance().d("sendLog", kind);
            params.remove("kind");
            Iterator iterator = params.entrySet().iterator();
            Map.Entry entry;
            while (iterator.hasNext()) {
                entry = (Map.Entry) iterator.next();
                if (entry.getValue() == null) {
                    entry.setValue("");
                }
            }
            EventWrapper wrapper = null;
            if ("on_show_tx".equals(kind)) {
                wrapper = AnalyticsTracker.INSTANCE.newEvent(showEvent);
                wrapper.putParams(params);
            }
            if ("on_click_tx".equals(kind)) {
                wrapper = AnalyticsTracker.INSTANCE.newEvent(clickEvent);
                wrapper.putParams(params);
            }
            if ("tx_distribution".equals(kind)) {
                wrapper = AnalyticsTracker.INSTANCE.newEvent(distributionEvent);
                wrapper.putParams(params);
            }
            if ("tx_splash_distribution".equals(kind)) {
                wrapper = AnalyticsTracker.INSTANCE.newEvent(splashDistributionEvent);
                wrapper.putParams(params);
            }
            // Still null when kind matched none of the four names, so nothing is sent and false is
            // returned.
            if (null != wrapper) {
                wrapper.send();
                return true;
            }
        } catch (Throwable ignored) {
        }
        return false;
    }

    public Context getContext() {
        return context;
    }

    /** The same instance under the name its callers use. */
    public static class Holder {
        public static final EventMonitor INSTANCE = SingletonHolder.INSTANCE;
    }
}
