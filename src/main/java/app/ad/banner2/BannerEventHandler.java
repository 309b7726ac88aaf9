/*
 * EventBus subscriber that turns banner AdEvents into broadcasts to the game that raised them.
 * Every event is logged first. For the forwarded types, the same type code goes through
 * AdBroadcaster to two actions built from the package. The handler keeps no fields, so every call
 * depends only on the event passed in.
 */
package app.ad.banner2;

import app.ad.banner.event.AdEvent;
import app.ad.control.AdBroadcaster;

import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

import kotlin.jvm.internal.Intrinsics;

/**
 * banner ad event监听
 */
public final class BannerEventHandler {

    /**
     * Single shared instance; since onEvent holds no state, one object can serve every banner
     * event.
     */
    public static final BannerEventHandler INSTANCE = new BannerEventHandler();

    /**
     * Types 1 (show), 3 (error), 5 (close) and 6 (click) are forwarded. Any other type is only
     * logged. Each forwarded event goes to two actions built from the package, e.g. "com.x" gives
     * "com.x.mpg.banner.callback" and "com.x.ads.EVLAREX_BACK".
     */
    @Subscribe
    public final void onEvent(AdEvent event) {
        // Logged before the type check, so even types that are not forwarded leave a trace.
        Timber.d("event:" + event.type + " " + event.gamePkg);
        int type = event.type;
        if (type == 1) {
            String gamePkg = event.gamePkg;
            Timber.d("onShow: " + gamePkg);
            Timber.d("gamePkg: " + gamePkg + ", event: " + event.type);
            // Both sends carry the same type code, with the banner callback action sent first and
            // the second action right after it.
            AdBroadcaster.sendAdEvent(AdBroadcaster.INSTANCE, Intrinsics.stringPlus(gamePkg, ".mpg.banner.callback"), 1, null);
            AdBroadcaster.sendAdEvent(AdBroadcaster.INSTANCE, Intrinsics.stringPlus(gamePkg, ".ads.EVLAREX_BACK"), 1, null);
        } else if (type == 3) {
            String gamePkg = event.gamePkg;
            String message = event.message;
            Timber.d("onShowError: " + gamePkg + " " + message);
            Timber.d("gamePkg: " + gamePkg + ", event: " + event.type);
            // Only the error branch passes the event's message on; show, close and click send
            // null, so receivers get no text for them.
            AdBroadcaster.sendAdEvent(AdBroadcaster.INSTANCE, Intrinsics.stringPlus(gamePkg, ".mpg.banner.callback"), 3, message);
            AdBroadcaster.sendAdEvent(AdBroadcaster.INSTANCE, Intrinsics.stringPlus(gamePkg, ".ads.EVLAREX_BACK"), 3, message);
        } else if (type == 5) {
            String gamePkg = event.gamePkg;
            Timber.d("onShowClose: " + gamePkg);
            Timber.d("gamePkg: " + gamePkg + ", event: " + event.type);
            AdBroadcaster.sendAdEvent(AdBroadcaster.INSTANCE, Intrinsics.stringPlus(gamePkg, ".mpg.banner.callback"), 5, null);
            AdBroadcaster.sendAdEvent(AdBroadcaster.INSTANCE, Intrinsics.stringPlus(gamePkg, ".ads.EVLAREX_BACK"), 5, null);
        } else if (type == 6) {
            String gamePkg = event.gamePkg;
            Timber.d("onShowClick: " + gamePkg);
            Timber.d("gamePkg: " + gamePkg + ", event: " + event.type);
            AdBroadcaster.sendAdEvent(AdBroadcaster.INSTANCE, Intrinsics.stringPlus(gamePkg, ".mpg.banner.callback"), 6, null);
            AdBroadcaster.sendAdEvent(AdBroadcaster.INSTANCE, Intrinsics.stringPlus(gamePkg, ".ads.EVLAREX_BACK"), 6, null);
        }
    }
}
