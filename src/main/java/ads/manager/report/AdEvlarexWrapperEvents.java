/*
 * Holds constant EventDescriptor values for the evlarex ad wrapper. Each pairs a snake_case kind
 * with a description, and callers reach them through the static fields. The static initializer
 * null-checks four more kind and description literals, but it builds no descriptor from them.
 */
package ads.manager.report;

import app.pandora.event.EventDescriptor;

import kotlin.jvm.internal.Intrinsics;

public final class AdEvlarexWrapperEvents {
    /**
     * Created eagerly when the class loads; the class has no instance fields.
     */
    public static final AdEvlarexWrapperEvents INSTANCE = new AdEvlarexWrapperEvents();

    public static final EventDescriptor CREATE = new EventDescriptor("event_new_ad_evlarex_wrapper_create", "广告-AdEvlarexWrapper-onCreate");

    public static final EventDescriptor NEW_INTENT = new EventDescriptor("event_new_ad_evlarex_wrapper_newintent", "广告-AdEvlarexWrapper-onNewIntent");

    public static final EventDescriptor INTENT_NULL = new EventDescriptor("event_new_ad_evlarex_wrapper_intent_null", "广告-AdEvlarexWrapper-拉起时参数为空");

    /**
     * PARAMS_INVALID has no counterpart in AdWrapperEvents. The other kinds mirror that class with
     * an evlarex prefix.
     */
    public static final EventDescriptor PARAMS_INVALID = new EventDescriptor("event_new_ad_evlarex_wrapper_params_invalid", "广告-AdEvlarexWrapper-拉起时参数错误");

    /**
     * The kind keeps the event_new_ad_evlarex_wrapper_ pattern shared by the fields above; only
     * the last segment differs.
     */
    public static final EventDescriptor PKG_INVALID = new EventDescriptor("event_new_ad_evlarex_wrapper_pkg_invalid", "广告-AdEvlarexWrapper-拉起时包名错误");

    static {
        // Each check is on a constant literal, which is never null, so none of these calls throws.
        Intrinsics.checkNotNullParameter("event_new_ad_evlarex_wrapper_unready", "kind");
        Intrinsics.checkNotNullParameter("广告-AdEvlarexWrapper-拉起时广告未准备就绪", "desc");
        Intrinsics.checkNotNullParameter("event_new_ad_evlarex_wrapper_switch_process", "kind");
        Intrinsics.checkNotNullParameter("广告-AdEvlarexWrapper-切换进程导致一直等待广告回调", "desc");
        Intrinsics.checkNotNullParameter("event_new_ad_evlarex_go_active", "kind");
        Intrinsics.checkNotNullParameter("联运广告走活跃值系统", "desc");
        Intrinsics.checkNotNullParameter("event_new_ad_evlarex_go_video", "kind");
        Intrinsics.checkNotNullParameter("联运广告走直播广告", "desc");
    }
}
