/*
 * Defines EventDescriptor constants for showing and clicking the ad-free privilege view, and for
 * an ad removed while the user has membership.
 */
package ads.manager.report;

import app.pandora.event.EventDescriptor;

public final class AdFreePrivilegeEvents {
    public static final AdFreePrivilegeEvents INSTANCE = null;

    public static final EventDescriptor SHOW = new EventDescriptor("event_show_ad_free_privilege_view", "去广告悬浮球弹窗弹出");

    public static final EventDescriptor CLICK_POPUP = new EventDescriptor("event_click_ad_free_privilege_view", "去广告悬浮球弹窗点击");

    public static final EventDescriptor membersAdRemove = new EventDescriptor("event_members_ad_remove", "会员状态下免去的广告");
}
