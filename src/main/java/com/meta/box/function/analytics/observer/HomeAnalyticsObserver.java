/*
 * Collects home-feed analytics for a fragment's recommend list and played list and sends them
 * through AnalyticsTracker, with ad items also reported through AnalyticsReporter. Recommend items
 * are tracked in recommendItemMap from show until hide, pause or list refresh, when a feedItemShow
 * event carries how long the item stayed visible. Video timings from the two per-package maps are
 * merged into the matching show or click event. Lifecycle callbacks drive the timing: pause
 * flushes every pending show event and zeroes its start time, and resume restarts timing for those
 * zeroed entries.
 */
package com.meta.box.function.analytics.observer;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import app.account.storage.AppKvStore;
import app.analytics2.AnalyticsReporter;
import app.analytics2.EventNames;
import app.analytics3.AnalyticsParamBuilder;
import app.interactor.MetaKvListStore;
import app.pandora.AnalyticsTracker;
import app.pandora.event.EventDescriptor;
import app.pandora.event.EventWrapper;
import app.util.GsonProvider;

import com.meta.box.data.model.MyPlayedGame;
import com.meta.box.data.model.recommend.GameVideo;
import com.meta.box.data.model.recommend.RecommendGameInfo;
import com.meta.box.function.analytics.resid.ResIdBean;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class HomeAnalyticsObserver implements androidx.lifecycle.LifecycleObserver {
    private final AppKvStore metaKV;

    /**
     * Pending show records for visible recommend items, keyed "position_gameId_packageName";
     * showTime holds the start timestamp while timing and 0 once the duration has been sent.
     */
    private HashMap<String, HashMap<String, Object>> recommendItemMap = new HashMap<>();
    /**
     * Per package name, the total_timing and watched_timing of the last video click, merged into
     * the click event for that package until the list is refreshed.
     */
    private HashMap<String, HashMap<String, Object>> videoItemClickMap = new HashMap<>();
    /**
     * Per package name, video timings recorded when a video item hides, merged into the next
     * show-duration event for that package.
     */
    private HashMap<String, HashMap<String, Object>> videoItemShowMap = new HashMap<>();

    /**
     * 广告过滤
     */
    private final Lazy homeFeedListAdFilterInteractor$delegate = LazyKt.lazy(AdFilterInteractorProvider.INSTANCE);


    /**
     * Registers with the fragment's lifecycle so ON_RESUME and ON_PAUSE reach the annotated
     * methods below; the fragment itself is not kept.
     */
    public HomeAnalyticsObserver(final Fragment mFragment, final AppKvStore metaKV) {
        Intrinsics.checkNotNullParameter(mFragment, "mFragment");
        Intrinsics.checkNotNullParameter(metaKV, "metaKV");
        this.metaKV = metaKV;
        mFragment.getLifecycle().addObserver(this);
    }

    public final AppKvStore getMetaKV() {
        return this.metaKV;
    }

    /**
     * Restarts timing for entries whose duration was flushed at the last pause, so items still on
     * screen are measured again.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onResume() {
        refreshAnalyticsTime();
    }

    /**
     * Sends durations for every tracked item but keeps the entries, so they can be re-timed on
     * resume.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void onPause() {
        sendAllFeedItemShowAnalytics();
    }

    /**
     * Flushes before clearing, so items from the old list still report their durations; clearing
     * the video maps keeps old timings out of the new list.
     */
    public final void onRefreshRecommendList() {
        sendAllFeedItemShowAnalytics();
        clearMap();
    }

    public final void onRecommendListItemShow(int position, RecommendGameInfo item, int reqCount, String libra) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(libra, "libra");
        // Same key format as onRecommendListItemHide, e.g. position 2, id 55, package "a.b" gives
        // "2_55_a.b"; a mismatched key leaves the entry to be reported only on pause or refresh.
        String key = position + "_" + item.getId() + "_" + item.getPackageName();
        HashMap<String, Object> map = this.recommendItemMap.get(key);
        if (map == null) {
            map = new HashMap<>();
            // libra is set only when the entry is first created, so a repeat show keeps the
            // original value while the other fields are overwritten.
            map.put("libra", libra);
            this.recommendItemMap.put(key, map);
        }
        String reqId = item.getReqId();
        if (reqId == null) {
            reqId = "";
        }
        map.put("reqId", reqId);
        map.put("reqCount", reqCount);
        // 7 replaces the item's isSpec whenever the recommend toggle is off, matching
        // getRecommendResIdBean.
        map.put("isSpec", Integer.valueOf(!this.metaKV.getAppPrefStore().getRecommendToggleOn() ? 7 : item.getIsSpec()));
        // Starts the visibility timer; sendFeedItemShowAnalytics later turns this into an elapsed
        // duration.
        map.put("showTime", System.currentTimeMillis());
        map.put("gameId", item.getId());
        map.put("gPackageName", item.getPackageName());
        String displayName = item.getDisplayName();
        if (displayName == null) {
            displayName = "";
        }
        map.put("displayName", displayName);
        GameVideo video = item.getVideo();
        String id = video != null ? video.getId() : null;
        if (id == null) {
            id = "";
        }
        map.put("video_id", id);
        String type = item.getType();
        if (type == null) {
            type = "";
        }
        map.put("icon_type", type);
        ResIdBean recommendResIdBean = getRecommendResIdBean(item, position);
        // Resource-id params go in last, so they override any same-named keys set above.
        map.putAll(AnalyticsParamBuilder.instance.buildParams(recommendResIdBean, false));
        EventDescriptor eventDescriptor = EventNames.itemShow3001;
        // The stored map keeps serv_extras for the later ad report; only the copy sent here drops
        // it.
        HashMap<String, Object> withoutAdExtrasMap = getWithoutAdExtrasMap(map);
        Intrinsics.checkNotNullParameter(eventDescriptor, "event");
        EventWrapper event = AnalyticsTracker.instance.newEvent(eventDescriptor);
        if (withoutAdExtrasMap != null) {
            event.putParams(withoutAdExtrasMap);
        }
        event.send();
    }

    public final void onRecommendListItemHide(int position, RecommendGameInfo item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Early exit covers hides after a refresh or for items never shown.
        if (this.recommendItemMap.isEmpty()) {
            return;
        }
        // Removing the entry means a later pause or refresh will not resend this item's duration.
        HashMap<String, Object> map = this.recommendItemMap.remove(position + "_" + item.getId() + "_" + item.getPackageName());
        if (map == null) {
            return;
        }
        sendFeedItemShowAnalytics(map);
    }

    public final void onRecommendListItemClick(RecommendGameInfo data, int position, int reqCount, String libra) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(libra, "libra");
        ResIdBean recommendResIdBean = getRecommendResIdBean(data, position);
        Pair[] pairArr = new Pair[7];
        pairArr[0] = new Pair("gPackageName", data.getPackageName());
        pairArr[1] = new Pair("reqCount", Integer.valueOf(reqCount));
        pairArr[2] = new Pair("libra", libra);
        // adapterPos is one-based: position 0 is sent as 1.
        pairArr[3] = new Pair("adapterPos", Integer.valueOf(position + 1));
        GameVideo video = data.getVideo();
        String id = video != null ? video.getId() : null;
        if (id == null) {
            id = "";
        }
        pairArr[4] = new Pair("video_id", id);
        String type = data.getType();
        if (type == null) {
            type = "";
        }
        pairArr[5] = new Pair("icon_type", type);
        String displayName = data.getDisplayName();
        if (displayName == null) {
            displayName = "";
        }
        pairArr[6] = new Pair("displayName", displayName);
        HashMap<String, Object> map = MapsKt.hashMapOf(pairArr);
        // Video click timings for the same package are added first, then resource-id params, each
        // overriding earlier keys of the same name.
        HashMap<String, Object> hashMap = this.videoItemClickMap.get(data.getPackageName());
        if (hashMap != null) {
            map.putAll(hashMap);
        }
        map.putAll(AnalyticsParamBuilder.instance.buildParams(recommendResIdBean, false));
        EventDescriptor eventDescriptor = EventNames.feedItemClick;
        HashMap<String, Object> withoutAdExtrasMap = getWithoutAdExtrasMap(map);
        Intrinsics.checkNotNullParameter(eventDescriptor, "event");
        EventWrapper event = AnalyticsTracker.instance.newEvent(eventDescriptor);
        if (withoutAdExtrasMap != null) {
            event.putParams(withoutAdExtrasMap);
        }
        event.send();
        // Ad items also get a feedItemAdClick report, whose map drops from_type but keeps
        // serv_extras.
        if (data.fromAdType()) {
            AnalyticsReporter.INSTANCE.reportEvent(EventNames.feedItemAdClick, getAdMap(map), data.getPackageName(), recommendResIdBean, null, true);
        }
    }

    public final void onRecommendVideoItemClick(RecommendGameInfo item, long totalTiming, long watchedTiming) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Creates or updates the package's entry; the latest click's timings overwrite earlier
        // ones.
        HashMap<String, Object> hashMap = this.videoItemClickMap.get(item.getPackageName());
        if (hashMap == null) {
            hashMap = new HashMap<>();
        }
        hashMap.put("total_timing", Long.valueOf(totalTiming));
        hashMap.put("watched_timing", Long.valueOf(watchedTiming));
        this.videoItemClickMap.put(item.getPackageName(), hashMap);
    }

    public final void onRecommendVideoItemHide(RecommendGameInfo item, long totalTiming, long watchedTiming) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Same update as onRecommendVideoItemClick but into videoItemShowMap, consumed by the
        // show-duration event for this package.
        HashMap<String, Object> hashMap = this.videoItemShowMap.get(item.getPackageName());
        if (hashMap == null) {
            hashMap = new HashMap<>();
        }
        hashMap.put("total_timing", Long.valueOf(totalTiming));
        hashMap.put("watched_timing", Long.valueOf(watchedTiming));
        this.videoItemShowMap.put(item.getPackageName(), hashMap);
    }

    public final void onPlayedListItemShow(MyPlayedGame item, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        // String.valueOf turns a null package name into "null" instead of failing; the same value
        // is sent under both key spellings.
        HashMap<String, Object> map = MapsKt.hashMapOf(new Pair("packageName", String.valueOf(item.getPackageName())));
        map.put("gpackagename", String.valueOf(item.getPackageName()));
        ResIdBean playedResIdBean = getPlayedResIdBean(item, position);
        map.putAll(AnalyticsParamBuilder.instance.buildParams(playedResIdBean, false));
        // Played items have no duration tracking: itemShow and feedItemShow go out at once with
        // identical params.
        EventDescriptor eventDescriptor = EventNames.itemShow;
        HashMap<String, Object> withoutAdExtrasMap = getWithoutAdExtrasMap(map);
        Intrinsics.checkNotNullParameter(eventDescriptor, "event");
        AnalyticsTracker tracker = AnalyticsTracker.instance;
        EventWrapper event = tracker.newEvent(eventDescriptor);
        if (withoutAdExtrasMap != null) {
            event.putParams(withoutAdExtrasMap);
        }
        event.send();
        EventDescriptor eventDescriptor2 = EventNames.feedItemShow;
        HashMap<String, Object> withoutAdExtrasMap2 = getWithoutAdExtrasMap(map);
        Intrinsics.checkNotNullParameter(eventDescriptor2, "event");
        EventWrapper event2 = tracker.newEvent(eventDescriptor2);
        if (withoutAdExtrasMap2 != null) {
            event2.putParams(withoutAdExtrasMap2);
        }
        event2.send();
    }

    private final void sendAllFeedItemShowAnalytics() {
        // Nothing is sent, ad-filter entries included, when no recommend item is tracked.
        if (this.recommendItemMap.size() <= 0) {
            return;
        }
        Collection<HashMap<String, Object>> values = this.recommendItemMap.values();
        Intrinsics.checkNotNullExpressionValue(values, "recommendItemMap.values");
        for (HashMap<String, Object> map : values) {
            if (!map.isEmpty()) {
                sendFeedItemShowAnalytics(map);
            }
        }
        // Ad-filter entries are reported after the show durations, on every flush that has tracked
        // items.
        sendRecommendAdsItemFilterAnalytics();
    }

    public final void sendRecommendAdsItemFilterAnalytics() {
        // First use resolves the store through Koin, which throws IllegalStateException if Koin
        // has not been started.
        List<Map<String, String>> entries = getHomeFeedListAdFilterInteractor().entries;
        if (entries != null && !entries.isEmpty()) {
            for (Map<String, String> map : entries) {
                Timber.d(Intrinsics.stringPlus("HOME_RECOMMEND_AD sendRecommendAdsItemFilterAnalytics ", map), new Object[0]);
                // Each stored entry becomes one feedItemAdExpired event with its string map as
                // params; the list is read but not cleared here.
                EventDescriptor eventDescriptor = EventNames.feedItemAdExpired;
                Intrinsics.checkNotNullParameter(eventDescriptor, "event");
                EventWrapper event = AnalyticsTracker.instance.newEvent(eventDescriptor);
                if (map != null) {
                    event.putParams(map);
                }
                event.send();
            }
        }
    }

    private final void sendFeedItemShowAnalytics(HashMap<String, Object> hashMap) {
        if (hashMap.isEmpty()) {
            return;
        }
        Object obj = hashMap.get("showTime");
        // Entries without a Long showTime are skipped and left unchanged.
        if (!(obj instanceof Long)) {
            return;
        }
        // showTime 0 means the duration was already sent since the last start, so only a positive
        // timestamp is reported. Example: shown at 10_000 ms and flushed at 13_500 ms sends
        // showTime 3_500.
        if (((Number) obj).longValue() > 0) {
            hashMap.put("showTime", Long.valueOf(System.currentTimeMillis() - ((Number) obj).longValue()));
            // Video show timings are looked up by the stored gPackageName and copied into the
            // entry itself, so they stay in it afterwards.
            HashMap<String, Object> videoShowMap = this.videoItemShowMap.get(hashMap.get("gPackageName"));
            if (videoShowMap != null) {
                hashMap.putAll(videoShowMap);
            }
            EventDescriptor eventDescriptor = EventNames.feedItemShow;
            HashMap<String, Object> withoutAdExtrasMap = getWithoutAdExtrasMap(hashMap);
            Intrinsics.checkNotNullParameter(eventDescriptor, "event");
            EventWrapper event = AnalyticsTracker.instance.newEvent(eventDescriptor);
            if (withoutAdExtrasMap != null) {
                event.putParams(withoutAdExtrasMap);
            }
            event.send();
            // Only a from_type of "ad", which can arrive with the resource-id params, triggers the
            // extra feedItemAdShow report.
            if (Intrinsics.areEqual(hashMap.get("from_type"), "ad")) {
                AnalyticsReporter analyticsReporter = AnalyticsReporter.INSTANCE;
                EventDescriptor eventDescriptor2 = EventNames.feedItemAdShow;
                HashMap<String, Object> adMap = getAdMap(hashMap);
                Object packageName = hashMap.get("gPackageName");
                // The full entry, serv_extras included, is passed as the last map argument, while
                // the event params come from getAdMap.
                analyticsReporter.reportEvent(eventDescriptor2, adMap, packageName == null ? null : packageName.toString(), null, hashMap, true);
            }
        }
        // Zeroing marks the entry as reported, so a second flush skips it until
        // refreshAnalyticsTime sets a new start.
        hashMap.put("showTime", 0L);
    }

    private final void clearMap() {
        this.recommendItemMap.clear();
        this.videoItemClickMap.clear();
        this.videoItemShowMap.clear();
    }

    private final void refreshAnalyticsTime() {
        if (this.recommendItemMap.isEmpty()) {
            return;
        }
        Collection<HashMap<String, Object>> values = this.recommendItemMap.values();
        Intrinsics.checkNotNullExpressionValue(values, "recommendItemMap.values");
        // One timestamp is shared by all restarted entries so they start from the same moment.
        long currentTimeMillis = System.currentTimeMillis();
        for (HashMap<String, Object> hashMap : values) {
            Long showTime = (Long) hashMap.get("showTime");
            // Entries still timing keep their original start; only missing or zeroed ones restart.
            if (showTime == null || showTime.longValue() == 0) {
                hashMap.put("showTime", Long.valueOf(currentTimeMillis));
            }
        }
    }

    private final HashMap<String, Object> getAdMap(HashMap<String, Object> hashMap) {
        // Shallow copy: the caller's map keeps from_type, which sendFeedItemShowAnalytics still
        // reads.
        HashMap<String, Object> copy = new HashMap<>();
        copy.putAll(hashMap);
        copy.remove("from_type");
        return copy;
    }

    private final HashMap<String, Object> getWithoutAdExtrasMap(HashMap<String, Object> hashMap) {
        // Shallow copy, so the stored map keeps serv_extras for ad reports; the removal only
        // affects the event params.
        HashMap<String, Object> copy = new HashMap<>();
        copy.putAll(hashMap);
        copy.remove("serv_extras");
        return copy;
    }

    public final ResIdBean getRecommendResIdBean(RecommendGameInfo data, int position) {
        int iconIdValue = 0;
        Intrinsics.checkNotNullParameter(data, "data");
        Object iconIdResult;
        try {
            String iconId = data.getIconId();
            // For example, "12" gives subType 12, while "abc" throws and is caught into a failure
            // result.
            iconIdResult = iconId != null ? Integer.valueOf(Integer.parseInt(iconId)) : null;
        } catch (Throwable throwable) {
            iconIdResult = ResultKt.createFailure(throwable);
        }
        // a failed parse counts as 0, a missing icon id stays 0 as well
        Integer parsedIconId = (Integer) (iconIdResult instanceof Result.Failure ? Integer.valueOf(0) : iconIdResult);
        if (parsedIconId != null) {
            iconIdValue = parsedIconId;
        }
        // The toggle check overrides the item's isSpec with 7, and the result fills both version
        // and flag.
        int isSpec = !this.metaKV.getAppPrefStore().getRecommendToggleOn() ? 7 : data.getIsSpec();
        ResIdBean resIdBean = new ResIdBean();
        resIdBean.source = 3001;
        resIdBean.version = isSpec;
        resIdBean.bizId = String.valueOf(data.getId());
        // startTime holds the one-based position: position 4 gives 5.
        resIdBean.startTime = position + 1;
        String reqId = data.getReqId();
        if (reqId == null) {
            reqId = "";
        }
        resIdBean.withReqId(reqId);
        resIdBean.flag = isSpec;
        resIdBean.type = 7;
        resIdBean.subType = iconIdValue;
        Object adParamsJson;
        try {
            // traceId carries the ad params as JSON; a serialization failure leaves it null
            // instead of failing the event.
            adParamsJson = GsonProvider.gson.toJson(data.getAdParams());
        } catch (Throwable throwable) {
            adParamsJson = ResultKt.createFailure(throwable);
        }
        resIdBean.traceId = (String) (!(adParamsJson instanceof Result.Failure) ? adParamsJson : null);
        return resIdBean;
    }

    public final ResIdBean getPlayedResIdBean(MyPlayedGame data, int position) {
        Intrinsics.checkNotNullParameter(data, "data");
        ResIdBean resIdBean = new ResIdBean();
        resIdBean.bizId = String.valueOf(data.getGameId());
        // Played-list items use source 3602 and pass the reqId as is, without the empty-string
        // fallback used for recommend items.
        resIdBean.source = 3602;
        resIdBean.withReqId(data.getReqId());
        resIdBean.startTime = position + 1;
        return resIdBean;
    }

    private final MetaKvListStore getHomeFeedListAdFilterInteractor() {
        // The first call triggers the lookup through AdFilterInteractorProvider; later calls reuse
        // the cached store.
        return (MetaKvListStore) this.homeFeedListAdFilterInteractor$delegate.getValue();
    }
}
