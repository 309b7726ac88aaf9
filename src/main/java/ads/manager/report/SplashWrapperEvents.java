package ads.manager.report;

import app.pandora.event.EventDescriptor;

import kotlin.jvm.internal.Intrinsics;

public final class SplashWrapperEvents {
    public static final SplashWrapperEvents INSTANCE = null;

    public static final EventDescriptor CREATE = new EventDescriptor("event_new_ad_splash_wrapper_create", "开屏广告-Ad_SplashWrapper-onCreate");

    public static final EventDescriptor hotScene;

    static {
        Intrinsics.checkNotNullParameter("event_new_ad_splash_intercept", "kind");
        Intrinsics.checkNotNullParameter("广告-开屏拦截", "desc");
        // HOT_SCENE is assigned inside the static block, after the splash intercept strings, which
        // get no descriptor.
        hotScene = new EventDescriptor("event_new_ad_splash_hot_scene", "广告-热启动场景");
    }
}
