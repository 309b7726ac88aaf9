/*
 * Reports page visits for one fragment. On resume it records the time, starts page tracking in
 * MobclickAgent and sends an appTime event with the page name; on pause it sends eventShowPage
 * with the time spent since that resume and ends page tracking, so each visible period is
 * bracketed by onPageStart and onPageEnd with the same page name.
 */
package com.meta.box.function.analytics.observer;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import app.analytics2.EventNames;
import app.pandora.AnalyticsTracker;
import app.pandora.event.EventDescriptor;
import app.pandora.event.EventWrapper;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class LifecycleObserver implements androidx.lifecycle.LifecycleObserver {
    private final String pageName;

    /**
     * Set on every resume; onPause measures from it, so each duration covers only the latest
     * visible period.
     */
    private long resumeTime;

    public LifecycleObserver(final Fragment fragment, final String pageName) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(pageName, "pageName");
        this.pageName = pageName;
        fragment.getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onResume() {
        this.resumeTime = System.currentTimeMillis();
        MobclickAgent.onPageStart(this.pageName);
        EventDescriptor eventDescriptor = EventNames.appTime;
        Map params = MapsKt.mapOf(new Pair("pageName", this.pageName));
        Intrinsics.checkNotNullParameter(eventDescriptor, "event");
        EventWrapper event = AnalyticsTracker.instance.newEvent(eventDescriptor);
        event.putParams(params);
        event.send();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void onPause() {
        // Elapsed ms since the last resume, e.g. resumed at 1_000 and paused at 61_000 gives
        // playtime 60_000.
        long currentTimeMillis = System.currentTimeMillis() - this.resumeTime;
        EventDescriptor eventDescriptor = EventNames.eventShowPage;
        // Keys here are lowercase playtime and pagename, unlike pageName in the appTime event.
        Map map = MapsKt.toMap(new Pair[]{new Pair("playtime", Long.valueOf(currentTimeMillis)), new Pair("pagename", this.pageName)});
        Intrinsics.checkNotNullParameter(eventDescriptor, "event");
        EventWrapper event = AnalyticsTracker.instance.newEvent(eventDescriptor);
        event.putParams(map);
        event.send();
        MobclickAgent.onPageEnd(this.pageName);
    }
}
