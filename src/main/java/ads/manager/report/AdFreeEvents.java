/*
 * Defines three EventDescriptor constants for what happens on returning to a game after an ad
 * closes: success, failure and an exception.
 */
package ads.manager.report;

import app.pandora.event.EventDescriptor;

public final class AdFreeEvents {
    public static final AdFreeEvents INSTANCE = null;

    public static final EventDescriptor RESUME_APP = new EventDescriptor("event_new_ad_close_ad_back_to_game_success", "关闭广告回到游戏成功");

    public static final EventDescriptor LAUNCH_APP = new EventDescriptor("event_new_ad_close_ad_back_to_game_failed", "关闭广告回到游戏失败");

    public static final EventDescriptor LAUNCH_ERROR = new EventDescriptor("event_new_ad_close_ad_back_to_game_exception", "关闭广告回到游戏异常");
}
