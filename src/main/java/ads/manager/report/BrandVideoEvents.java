/*
 * Defines four EventDescriptor constants for a brand video ad: exposure, closing, a click to the
 * website and a click to share. Their kinds start with brand_video_ rather than event_.
 */
package ads.manager.report;

import app.pandora.event.EventDescriptor;

public final class BrandVideoEvents {
    public static final BrandVideoEvents INSTANCE = null;

    public static final EventDescriptor SHOW = new EventDescriptor("brand_video_show", "品牌广告曝光");

    public static final EventDescriptor CLOSE = new EventDescriptor("brand_video_close", "关闭品牌广告");

    public static final EventDescriptor CLICK_TO_WEBSITE = new EventDescriptor("brand_video_click_to_website", "品牌广告点击跳转官网");

    public static final EventDescriptor CLICK_TO_SHARE = new EventDescriptor("brand_video_click_to_share", "品牌广告点击分享");
}
