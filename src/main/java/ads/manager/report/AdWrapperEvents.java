/*
 * Defines EventDescriptor constants for the AdWrapper launch path: creation, a new intent, a null
 * intent and an invalid package. The static initializer null-checks three more literal kind and
 * description pairs without building descriptors from them.
 */
package ads.manager.report;

import app.pandora.event.EventDescriptor;

import kotlin.jvm.internal.Intrinsics;

public final class AdWrapperEvents {
    /**
     * Created eagerly at class load; the class has no instance fields.
     */
    public static final AdWrapperEvents INSTANCE = new AdWrapperEvents();

    /**
     * These kinds mirror AdEvlarexWrapperEvents without the evlarex part.
     */
    public static final EventDescriptor onCreate = new EventDescriptor("event_new_ad_wrapper_create", "广告-AdWrapper-onCreate");

    /**
     * Apart from the evlarex segment, each of these four kinds matches a field kind in
     * AdEvlarexWrapperEvents.
     */
    public static final EventDescriptor newIntent = new EventDescriptor("event_new_ad_wrapper_newintent", "广告-AdWrapper-onNewIntent");

    public static final EventDescriptor intentNull = new EventDescriptor("event_new_ad_wrapper_intent_null", "广告-AdWrapper-拉起时参数为空");

    public static final EventDescriptor pkgInvalid = new EventDescriptor("event_new_ad_wrapper_pkg_invalid", "广告-AdWrapper-拉起时包名错误");

    static {
        // Each pair is checked kind first, then desc. The arguments are constants, so nothing here
        // throws.
        Intrinsics.checkNotNullParameter("event_new_ad_wrapper_unready", "kind");
        Intrinsics.checkNotNullParameter("广告-AdWrapper-拉起时广告未准备就绪", "desc");
        Intrinsics.checkNotNullParameter("event_new_ad_wrapper_switch_process", "kind");
        Intrinsics.checkNotNullParameter("广告-AdWrapper-切换进程导致一直等待广告回调", "desc");
        Intrinsics.checkNotNullParameter("event_new_ad_wrapper_core_unready", "kind");
        Intrinsics.checkNotNullParameter("广告-AdWrapper-内核加载中", "desc");
    }
}
