package app.ad.banner2;

import app.ad.banner.event.AdEvent;
import app.ad.control.AdBroadcaster;

import d0.a.a.Subscribe;

import f0.a.a;

import y.v.d.Intrinsics;

/**
 * banner ad event监听
 */
public final class BannerEventHandler {

    public static final BannerEventHandler INSTANCE = new BannerEventHandler();

    /**
     * Types 1 (show), 3 (error), 5 (close) and 6 (click) are forwarded. Any other type is only
     * logged. Each forwarded event goes to two actions built from the package, e.g. "com.x" gives
     * "com.x.mpg.banner.callback" and "com.x.ads.EVLAREX_BACK".
     */
    @Subscribe
    public final void onEvent(AdEvent event) {
        a.d.a("event:" + event.type + " " + event.gamePkg, new Object[0]);
        int type = event.type;
        if (type == 1) {
            String gamePkg = event.gamePkg;
            a.d.a("onShow: " + gamePkg, new Object[0]);
            a.d.a("gamePkg: " + gamePkg + ", event: " + event.type, new Object[0]);
            AdBroadcaster.sendAdEvent(AdBroadcaster.INSTANCE, Intrinsics.stringPlus(gamePkg, ".mpg.banner.callback"), 1, null);
            AdBroadcaster.sendAdEvent(AdBroadcaster.INSTANCE, Intrinsics.stringPlus(gamePkg, ".ads.EVLAREX_BACK"), 1, null);
        } else if (type == 3) {
            String gamePkg2 = event.gamePkg;
            String message = event.message;
            a.d.a("onShowError: " + gamePkg2 + " " + message, new Object[0]);
            a.d.a("gamePkg: " + gamePkg2 + ", event: " + event.type, new Object[0]);
            // Only the error event carries the message. The other types send null.
            AdBroadcaster.sendAdEvent(AdBroadcaster.INSTANCE, Intrinsics.stringPlus(gamePkg2, ".mpg.banner.callback"), 3, message);
            AdBroadcaster.sendAdEvent(AdBroadcaster.INSTANCE, Intrinsics.stringPlus(gamePkg2, ".ads.EVLAREX_BACK"), 3, message);
        } else if (type == 5) {
            String gamePkg3 = event.gamePkg;
            a.d.a("onShowClose: " + gamePkg3, new Object[0]);
            a.d.a("gamePkg: " + gamePkg3 + ", event: " + event.type, new Object[0]);
            AdBroadcaster.sendAdEvent(AdBroadcaster.INSTANCE, Intrinsics.stringPlus(gamePkg3, ".mpg.banner.callback"), 5, null);
            AdBroadcaster.sendAdEvent(AdBroadcaster.INSTANCE, Intrinsics.stringPlus(gamePkg3, ".ads.EVLAREX_BACK"), 5, null);
        } else if (type == 6) {
            String gamePkg4 = event.gamePkg;
            a.d.a("onShowClick: " + gamePkg4, new Object[0]);
            a.d.a("gamePkg: " + gamePkg4 + ", event: " + event.type, new Object[0]);
            AdBroadcaster.sendAdEvent(AdBroadcaster.INSTANCE, Intrinsics.stringPlus(gamePkg4, ".mpg.banner.callback"), 6, null);
            AdBroadcaster.sendAdEvent(AdBroadcaster.INSTANCE, Intrinsics.stringPlus(gamePkg4, ".ads.EVLAREX_BACK"), 6, null);
        }
    }
}
