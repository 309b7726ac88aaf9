package app.ad.banner2;

import app.ad.banner.event.GamePkgEvent;
import app.archive.AppState;

import com.meta.android.jerry.EvlaRexApi;
import com.meta.box.BuildConfig;

import d0.a.a.Subscribe;

import f0.a.a;

import y.v.d.Intrinsics;

/**
 * 广告预加载
 */
public final class ResumePrepareHandler {

    public static String lastResumePkg;
    public static long lastResumeTime;

    public static final ResumePrepareHandler INSTANCE = new ResumePrepareHandler();

    @Subscribe
    public final void onEvent(final GamePkgEvent event) {
        a.d.a("processName: " + event.gamePkg + ", " + AppState.getProcessType().name(), new Object[0]);
        String gamePkg = event.gamePkg;
        // 同一游戏30秒内不重复预加载
        if (Intrinsics.areEqual(gamePkg, BuildConfig.APPLICATION_ID) || (Intrinsics.areEqual(gamePkg, lastResumePkg) && System.currentTimeMillis() - lastResumeTime < 30000)) {
            return;
        }
        a.d.a("gamePkg: " + gamePkg + " , lastResumePkg: " + lastResumePkg, new Object[0]);
        lastResumePkg = gamePkg;
        EvlaRexApi.get().prepareRrVideoAd(gamePkg);
        EvlaRexApi.get().prepareFullVideoAd(gamePkg);
        EvlaRexApi.get().prepareInterstitialAd(gamePkg);
        // The timestamp is taken after the three prepare calls, so the 30 s window starts when
        // they return.
        lastResumeTime = System.currentTimeMillis();
    }
}
