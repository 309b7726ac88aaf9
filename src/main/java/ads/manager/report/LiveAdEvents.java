/*
 * Defines EventDescriptor constants for live ads and static helpers that send five of them through
 * AnalyticsTracker. The constants cover the feature check, the material fetch, and the show
 * request, success, failure, valid close and click. Each helper null-checks its string arguments
 * and builds a map of the same five base keys: live_ad_id, live_ad_type, pos, ad_type and app. It
 * may append one extra key, then sends the map with the matching descriptor. funOpen and the three
 * material descriptors have no helper in this class.
 */
package ads.manager.report;

import app.pandora.AnalyticsTracker;
import app.pandora.event.EventDescriptor;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

public final class LiveAdEvents {
    public static final LiveAdEvents INSTANCE = null;

    /**
     * Nothing in this class limits how often funOpen is sent.
     */
    public static final EventDescriptor funOpen = new EventDescriptor("event_live_ad_fun_open", "判断拉活业务开启时发（每次APP冷启动只发1次）");

    public static final EventDescriptor materialRequest = new EventDescriptor("event_live_ad_material_request", "拉活素材请求获取");

    public static final EventDescriptor materialSuccess = new EventDescriptor("event_live_ad_material_success", "拉活素材获取成功");

    public static final EventDescriptor materialFailure = new EventDescriptor("event_live_ad_material_failure", "拉活素材获取失败");

    public static final EventDescriptor SHOW_REQUEST = new EventDescriptor("event_live_ad_show_request", "拉活广告播放请求");

    public static final EventDescriptor SHOW_SUCCESS = new EventDescriptor("event_live_ad_show_success", "拉活广告播放成功");

    /**
     * reportShowValid sends this kind, adding show_end to the base keys.
     */
    public static final EventDescriptor SHOW_VALID = new EventDescriptor("event_live_ad_show_valid", "拉活广告播放关闭");

    public static final EventDescriptor CLICK = new EventDescriptor("event_live_ad_click", "拉活广告点击（点击跳转APP）");

    /**
     * reportShowFailure sends this kind, adding failure_reason to the base keys.
     */
    public static final EventDescriptor SHOW_FAILURE = new EventDescriptor("event_live_ad_show_failure", "拉活广告播放失败");

    /**
     * Sends CLICK with only the five base keys. Only the string arguments are null-checked; pos and
     * adType are primitives.
     */
    public static final void reportClick(String liveAdId, String liveAdType, long pos, int adType, String app) {
        // A null string makes the check throw before any pair is built, so no event is sent.
        Intrinsics.checkNotNullParameter(liveAdId, "live_ad_id");
        Intrinsics.checkNotNullParameter(liveAdType, "live_ad_type");
        Intrinsics.checkNotNullParameter(app, "app");
        EventDescriptor event = CLICK;
        // The name given to each null check matches the key its value is tracked under. pos is
        // boxed as Long and adType as Integer.
        Pair[] pairs = new Pair[5];
        // mapOf keeps insertion order, so the map lists keys in this array order. All five keys
        // differ, so no entry overwrites another.
        pairs[0] = new Pair<>("live_ad_id", liveAdId);
        pairs[1] = new Pair<>("live_ad_type", liveAdType);
        pairs[2] = new Pair<>("pos", Long.valueOf(pos));
        pairs[3] = new Pair<>("ad_type", Integer.valueOf(adType));
        pairs[4] = new Pair<>("app", app);
        // The map is built fresh on each call and handed to the shared AnalyticsTracker.INSTANCE
        // together with the descriptor.
        AnalyticsTracker.INSTANCE.send(event, kotlin.collections.MapsKt.mapOf(pairs));
    }

    /**
     * Uses the same five base keys as reportClick plus show_end, six entries in all. For example,
     * pos 3L and adType 1 are sent as pos=3 (Long) and ad_type=1 (Integer), next to show_end.
     */
    public static final void reportShowValid(String liveAdId, String liveAdType, long pos, int adType, String app, String showEnd) {
        Intrinsics.checkNotNullParameter(liveAdId, "live_ad_id");
        Intrinsics.checkNotNullParameter(liveAdType, "live_ad_type");
        Intrinsics.checkNotNullParameter(app, "app");
        // Checked after the three base strings, so when both liveAdId and showEnd are null, the
        // exception names live_ad_id.
        Intrinsics.checkNotNullParameter(showEnd, "show_end");
        EventDescriptor event = SHOW_VALID;
        Pair[] pairs = new Pair[6];
        pairs[0] = new Pair<>("live_ad_id", liveAdId);
        pairs[1] = new Pair<>("live_ad_type", liveAdType);
        pairs[2] = new Pair<>("pos", Long.valueOf(pos));
        pairs[3] = new Pair<>("ad_type", Integer.valueOf(adType));
        pairs[4] = new Pair<>("app", app);
        // Appended after app, so show_end is the sixth and last key.
        pairs[5] = new Pair<>("show_end", showEnd);
        AnalyticsTracker.INSTANCE.send(event, kotlin.collections.MapsKt.mapOf(pairs));
    }

    /**
     * Follows reportShowValid step for step, but the event is SHOW_FAILURE and the sixth key is
     * failure_reason.
     */
    public static final void reportShowFailure(String liveAdId, String liveAdType, long pos, int adType, String app, String failureReason) {
        Intrinsics.checkNotNullParameter(liveAdId, "live_ad_id");
        Intrinsics.checkNotNullParameter(liveAdType, "live_ad_type");
        Intrinsics.checkNotNullParameter(app, "app");
        Intrinsics.checkNotNullParameter(failureReason, "failure_reason");
        EventDescriptor event = SHOW_FAILURE;
        Pair[] pairs = new Pair[6];
        pairs[0] = new Pair<>("live_ad_id", liveAdId);
        pairs[1] = new Pair<>("live_ad_type", liveAdType);
        pairs[2] = new Pair<>("pos", Long.valueOf(pos));
        pairs[3] = new Pair<>("ad_type", Integer.valueOf(adType));
        pairs[4] = new Pair<>("app", app);
        // failureReason is passed through unchanged; this class does not validate or trim it.
        pairs[5] = new Pair<>("failure_reason", failureReason);
        AnalyticsTracker.INSTANCE.send(event, kotlin.collections.MapsKt.mapOf(pairs));
    }

    /**
     * Sends the same key set as reportClick; only the descriptor differs.
     */
    public static final void reportShowRequest(String liveAdId, String liveAdType, long pos, int adType, String app) {
        Intrinsics.checkNotNullParameter(liveAdId, "live_ad_id");
        Intrinsics.checkNotNullParameter(liveAdType, "live_ad_type");
        Intrinsics.checkNotNullParameter(app, "app");
        EventDescriptor event = SHOW_REQUEST;
        Pair[] pairs = new Pair[5];
        pairs[0] = new Pair<>("live_ad_id", liveAdId);
        pairs[1] = new Pair<>("live_ad_type", liveAdType);
        pairs[2] = new Pair<>("pos", Long.valueOf(pos));
        pairs[3] = new Pair<>("ad_type", Integer.valueOf(adType));
        pairs[4] = new Pair<>("app", app);
        AnalyticsTracker.INSTANCE.send(event, kotlin.collections.MapsKt.mapOf(pairs));
    }

    /**
     * Sends the same five base keys under SHOW_SUCCESS. A request and then a success for one ad
     * send two maps with equal values under different kinds.
     */
    public static final void reportShowSuccess(String liveAdId, String liveAdType, long pos, int adType, String app) {
        Intrinsics.checkNotNullParameter(liveAdId, "live_ad_id");
        Intrinsics.checkNotNullParameter(liveAdType, "live_ad_type");
        Intrinsics.checkNotNullParameter(app, "app");
        EventDescriptor event = SHOW_SUCCESS;
        Pair[] pairs = new Pair[5];
        pairs[0] = new Pair<>("live_ad_id", liveAdId);
        pairs[1] = new Pair<>("live_ad_type", liveAdType);
        pairs[2] = new Pair<>("pos", Long.valueOf(pos));
        pairs[3] = new Pair<>("ad_type", Integer.valueOf(adType));
        pairs[4] = new Pair<>("app", app);
        AnalyticsTracker.INSTANCE.send(event, kotlin.collections.MapsKt.mapOf(pairs));
    }
}
