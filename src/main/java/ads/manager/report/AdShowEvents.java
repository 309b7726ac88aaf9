/*
 * Lists EventDescriptor constants for one ad display, reported by kind: the show call, success or
 * failure, a reward for a full view, close, a mid-way skip, a click, and a separate banner show
 * success.
 */
package ads.manager.report;

import app.pandora.event.EventDescriptor;

public final class AdShowEvents {
    public static final AdShowEvents INSTANCE = null;

    public static final EventDescriptor call = new EventDescriptor("event_new_ad_show_call", "广告-FE请求展示");

    public static final EventDescriptor success = new EventDescriptor("event_new_ad_show_success", "广告-展示成功");

    public static final EventDescriptor fail = new EventDescriptor("event_new_ad_show_fail", "广告-展示失败");

    public static final EventDescriptor reward = new EventDescriptor("event_new_ad_show_reward", "广告-完整展示给予奖励");

    public static final EventDescriptor close = new EventDescriptor("event_new_ad_show_close", "广告-展示完成关闭");

    public static final EventDescriptor skip = new EventDescriptor("event_new_ad_show_skip", "广告-展示中途跳过");

    /**
     * Unlike the other kinds here, this one lacks the show_ segment.
     */
    public static final EventDescriptor click = new EventDescriptor("event_new_ad_click", "广告-点击广告");

    public static final EventDescriptor bannerShowSuccess = new EventDescriptor("event_new_ad_banner_show_success", "广告-banner广告展示成功");
}
