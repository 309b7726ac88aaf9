package com.meta.box.function.ad.receiver;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import ad.splash.manager.JerryAgent;
import ads.manager.AdManager;
import app.ad.banner.BannerManager;
import app.ad.banner2.BannerShowTask;
import app.interactor.JerryAdInteractor;

import kotlin.jvm.internal.Reflection;

/**
 * A game's request for its in-game banner: the game sends {@link #ACTION} with its package in
 * "mpg_cm_pkg". BannerShowTask asks the back end whether the game gets a banner
 * (BannerAutoShowCoroutine); if so and the ad SDK has started, startRequestBannerAd shows it over
 * the game's window through BannerManager.
 */
public final class BannerAdReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.meta.box.mpg.banner";

    public static String gameKey = "";
    public static String gamePkg = "";
    public static int gamePos;
    public static boolean showBanner;
    public static boolean initSuccess;
    public static boolean isExecAutoRequestBanner;
    /** Taken from Koin at the first request (the receiver is created before Koin starts). */
    public static JerryAdInteractor jerryAdInteractor;

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onReceive(Context context, Intent intent) {
        String pkg = intent.getStringExtra("mpg_cm_pkg");
        if (pkg == null || pkg.isEmpty()) {
            return;
        }
        if (jerryAdInteractor == null) {
            jerryAdInteractor = (JerryAdInteractor) org.koin.core.context.GlobalContext.INSTANCE.get()
                    .getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(JerryAdInteractor.class), null, null);
        }
        initSuccess = JerryAgent.AgentHolder.INSTANCE.initialized.get();
        mainHandler.post(new BannerShowTask(this, pkg));
    }

    public static void startRequestBannerAd() {
        Application app = AdManager.application;
        WindowManager windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        BannerManager.instance.showBanner(app, gamePos, gamePkg, gameKey, windowManager, 0);
    }
}
