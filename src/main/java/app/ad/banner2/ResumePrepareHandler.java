/*
 * EventBus subscriber that asks EvlaRexApi to prepare three ad kinds for the game in each
 * GamePkgEvent, throttled through two static fields.
 */
package app.ad.banner2;

import app.ad.banner.event.GamePkgEvent;
import app.archive.AppState;

import com.meta.android.jerry.EvlaRexApi;
import com.meta.box.BuildConfig;

import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

import kotlin.jvm.internal.Intrinsics;

/**
 * 广告预加载
 */
public final class ResumePrepareHandler {

    /**
     * Package and time of the last prepare run, shared through static state with no lock.
     */
    public static String lastResumePkg;
    public static long lastResumeTime;

    public static final ResumePrepareHandler INSTANCE = new ResumePrepareHandler();

    @Subscribe
    public final void onEvent(final GamePkgEvent event) {
        Timber.d("processName: " + event.gamePkg + ", " + AppState.getProcessType().name(), new Object[0]);
        String gamePkg = event.gamePkg;
        // 同一游戏30秒内不重复预加载
        if (Intrinsics.areEqual(gamePkg, BuildConfig.APPLICATION_ID) || (Intrinsics.areEqual(gamePkg, lastResumePkg) && System.currentTimeMillis() - lastResumeTime < 30000)) {
            return;
        }
        Timber.d("gamePkg: " + gamePkg + " , lastResumePkg: " + lastResumePkg);
        lastResumePkg = gamePkg;
        EvlaRexApi.get().prepareRrVideoAd(gamePkg);
        EvlaRexApi.get().prepareFullVideoAd(gamePkg);
        EvlaRexApi.get().prepareInterstitialAd(gamePkg);
        // Taken after the three prepare calls, so the 30-second window starts once they return.
        lastResumeTime = System.currentTimeMillis();
    }
}
