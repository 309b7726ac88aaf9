/*
 * Shows an interstitial ad over a game, then hands control back to that game. On each resume,
 * showAd reads the game package, key, position and auto-close time from the intent, checks the
 * ad-free rules, and starts a load whose listener reports show, click, close or failure; a failure
 * may fall back to a ReliveImgDialog. The paths that end the ad go through sendAdCallback, which
 * runs the event, broadcasts the ads filter intent and may finish. finish relaunches the game,
 * resets the static adShown guard and the observer callback, and removes all handler tasks, so a
 * later instance can show again.
 */
package com.meta.box.ad.entrance.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.meta.android.jerry.JerryApi;
import com.meta.android.jerry.protocol.LoadConfig;
import com.meta.box.ad.relive.ReliveImgDialog;
import com.meta.box.ad.relive.model.ReliveAdConfigInfo;

import core.client.MActivityManager;
import core.meta.metaapp.common.G.constant.BroadcastFilter;

import org.koin.core.Koin;
import logging.core.JerryInitAdapter;
import ads.manager.callback.AdInteractionListener;
import app.ad.control.AdBroadcaster;
import app.ad.control.AppLauncher;
import app.ad.adfree.AdFreeHelper;
import app.ad.adfree.AdFreeObserver;
import app.ad.control.interstitial.InterstitialCloseTask;
import ads.manager.listener.InterstitialAdListener;
import relive.ad.ReliveAdManager;
import ads.manager.report.LiveAdEvents;
import helper.EventHelper;
import kotlin.Lazy;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.context.GlobalContext;
import kotlin.LazyKt;

public final class InterstitialAdActivity extends AppCompatActivity {
    public static final Companion Companion = new Companion(null);
    /**
     * Static guard shared by every instance. showAd sets it when it starts a load and only
     * onAdDestroy clears it, so repeated onResume calls don't load a second ad.
     */
    private static boolean adShown;
    /**
     * Set once an ad or the relive dialog is shown. onAdLoadTimeout checks it to decide whether
     * the 3500 ms timeout should end the screen with an error.
     */
    public static boolean shownAd;
    /**
     * Builds the AppLauncher on first use through GameBackTraceFactory.
     */
    private final Lazy gameBackTraceDelegate;
    private AdFreeObserver adFreeObserver;
    private final AdFreeHelper adFreeInteractor;

    /**
     * Auto-close delay in milliseconds from the ad_auto_close extra. A value of 0 means no timed
     * close and a transparent background.
     */
    private long autoClose;
    /**
     * Bound to the main looper. It holds the load timeout and the auto-close task, and onAdDestroy
     * removes both.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String gameKey;
    String gamePkg;
    /**
     * Ad position from the mpg_cm_pos extra, with a fixed default when the extra is absent.
     */
    private int pos;

    /**
     * Resolves AdFreeHelper from Koin's root scope while the activity is being constructed. Koin
     * must therefore be started before the system creates this activity, or the constructor throws
     * IllegalStateException.
     */
    public InterstitialAdActivity() {
        this.gameBackTraceDelegate = LazyKt.lazy(GameBackTraceFactory.INSTANCE);

        Koin koin = GlobalContext.INSTANCE.get();
        if (koin != null) {
            this.adFreeInteractor = (AdFreeHelper) koin.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(AdFreeHelper.class), null, null);
        } else {
            throw new IllegalStateException("KoinApplication has not been started".toString());
        }
    }

    private AppLauncher getGameBackTrace() {
        return (AppLauncher) InterstitialAdActivity.this.gameBackTraceDelegate.getValue();
    }

    /**
     * For the ad-free code "8", updateAdFreeCount records the use and finishes, and false tells
     * showAd to stop. String.valueOf turns a null package into the text "null".
     */
    private final boolean isShowAdView() {
        if (this.adFreeInteractor.isAdFree(String.valueOf(InterstitialAdActivity.this.gamePkg), "8")) {
            updateAdFreeCount();
            return false;
        }
        else return true;
    }

    /**
     * Resets per-show state. Removing all handler callbacks cancels the pending load timeout and
     * any auto-close task, so neither can fire after finish.
     */
    private final void onAdDestroy() {
        adShown = false;
        AdFreeObserver adFreeObserver = InterstitialAdActivity.this.adFreeObserver;
        if (adFreeObserver != null) {
            adFreeObserver.callback = null;
        }

        InterstitialAdActivity.this.handler.removeCallbacksAndMessages(null);
    }

    /**
     * Runs the event first, then broadcasts the ads filter intent, then finishes if asked. A
     * broadcast failure is only logged and does not stop the finish.
     */
    private void sendAdCallback(boolean finishHide, Function0<Unit> function)
    {
        function.invoke();
        try {
            MActivityManager.get().sendBroadcast(new Intent(BroadcastFilter.ADS_BROADCAST_FILTER));
        }
        catch (Throwable th) {
            JerryInitAdapter.Logger2.error(th);
        }
        if (finishHide)
        {
            finish();
        }
    }

    private void setDecorViewBackground() {
        // Example: autoClose 5000 gives a black backdrop, and autoClose 0 gives a transparent one.
        int backgroundColorId = InterstitialAdActivity.this.autoClose > 0L ? android.R.color.black : android.R.color.transparent;
        int color = ContextCompat.getColor(this, backgroundColorId);
        Window window = getWindow();
        View decorView = null;
        if (window != null) {
            decorView = window.getDecorView();
        }

        if (decorView != null) {
            decorView.setBackground(new ColorDrawable(color));
        }
    }

    private final void showAd() {
        String msg = EventHelper.startMessage("showAd() - adShown=").append(adShown).append(" ，this=").append(InterstitialAdActivity.this).toString();
        JerryInitAdapter.Logger2.info(msg, new Object[0]);
        // Everything below runs once, until onAdDestroy clears adShown.
        if (!adShown) {
            adShown = true;
            InterstitialAdActivity.this.gameKey = this.getIntent().getStringExtra("mpg_cm_key");
            InterstitialAdActivity.this.gamePkg = this.getIntent().getStringExtra("mpg_cm_pkg");
            InterstitialAdActivity.this.autoClose = this.getIntent().getLongExtra("ad_auto_close", 0L);
            InterstitialAdActivity.this.pos = this.getIntent().getIntExtra("mpg_cm_pos", 999113303);
            JerryInitAdapter.Logger2.info(EventHelper.startMessage("pos: ").append(InterstitialAdActivity.this.pos).append(", gamePkg: ").append(InterstitialAdActivity.this.gamePkg).append(", gameKey: ").append(InterstitialAdActivity.this.gameKey).toString());
            // When the game is ad-free, updateAdFreeCount has already finished the activity, so no
            // load is started.
            if (!InterstitialAdActivity.this.isShowAdView()) {
                return;
            }

            this.setDecorViewBackground();
            int pos = InterstitialAdActivity.this.pos;
            String gamePkg = InterstitialAdActivity.this.gamePkg;
            // Null extras become empty strings before they reach the load listener.
            if (gamePkg == null) {
                gamePkg = "";
            }

            String gameKey = InterstitialAdActivity.this.gameKey;
            if (gameKey == null) {
                gameKey = "";
            }

            final AdInteractionListener callback = new AdInteractionListener() {
                @Override
                public void onShowMessage(String error) {
                    String msg = Intrinsics.stringPlus(" onShowError:", error);
                    JerryInitAdapter.Logger2.debug(msg, new Object[0]);
                    // Only a live activity whose position is intercepted may fall back to a relive
                    // picture ad.
                    if (!InterstitialAdActivity.this.isFinishing()) {
                        if (ReliveAdManager.shouldIntercept(InterstitialAdActivity.this.pos)) {
                            ReliveAdConfigInfo adInfo = ReliveAdManager.pickAdConfigInfo();
                            if (adInfo != null) {
                                JerryInitAdapter.Logger2.debug("live-ad showInterPicAd: 播放插屏广告");
                                // Marking shownAd keeps the load timeout from finishing the
                                // activity while the dialog is up, and the activity stays open.
                                InterstitialAdActivity.shownAd = true;
                                InterstitialAdActivity act = InterstitialAdActivity.this;
                                String ownerPkg = act.gamePkg;
                                if (ownerPkg == null) {
                                    ownerPkg = "";
                                }

                                String ownerKey = InterstitialAdActivity.this.gameKey;
                                if (ownerKey == null) {
                                    ownerKey = "";
                                }

                                int adPos = InterstitialAdActivity.this.pos;
                                long ts = InterstitialAdActivity.this.autoClose;
                                JerryInitAdapter.Logger2.debug(Intrinsics.stringPlus("live-ad showInterPicAd 显示插屏广告 pos=", adPos));
                                LiveAdEvents.reportShowRequest(adInfo.getMaterialId(), "picture", adPos, 4, adInfo.getPackageName());
                                new ReliveImgDialog(act, ownerPkg, ownerKey, adPos, adInfo, ts).show();
                                return;
                            }

                            JerryInitAdapter.Logger2.debug("live-ad showInterPicAd: 不播放插屏广告");
                            // No relive config was picked, so the failure callback runs with 0 and
                            // the activity finishes.
                            InterstitialAdActivity.this.sendAdCallback(true, new ShowOfficialAdFailOfLive(0, InterstitialAdActivity.this));
                            return;
                        }
                    }

                    JerryInitAdapter.Logger2.debug("live-ad showInterPicAd: 不播放插屏广告");
                    // The activity is finishing or the position is not intercepted, so the failure
                    // callback runs with 1 and the activity finishes.
                    InterstitialAdActivity.this.sendAdCallback(true, new ShowOfficialAdFailOfLive(1, InterstitialAdActivity.this));
                }

                @Override
                public void onShow() {
                    JerryInitAdapter.Logger2.debug(" onShow", new Object[0]);
                    // Setting shownAd disarms onAdLoadTimeout. The activity stays open while the
                    // ad is on screen.
                    InterstitialAdActivity.shownAd = true;
                    InterstitialAdActivity.this.sendAdCallback(false, new ImageOnShowCallback(InterstitialAdActivity.this));
                    // Example: autoClose 5000 posts the close task 5 seconds after onShow.
                    if (InterstitialAdActivity.this.autoClose > 0L) {
                        InterstitialAdActivity.this.handler.postDelayed(new InterstitialCloseTask(this), InterstitialAdActivity.this.autoClose);
                    }
                }

                @Override
                public void onShowClick() {
                    JerryInitAdapter.Logger2.debug(" onShowClick", new Object[0]);
                    // A click only reports the event and keeps the ad on screen.
                    InterstitialAdActivity.this.sendAdCallback(false, new ImageOnClickCallback(InterstitialAdActivity.this));
                }

                @Override
                public void onShowClose() {
                    JerryInitAdapter.Logger2.debug(" onShowClose", new Object[0]);
                    // Close ends the screen, and finish then relaunches the game.
                    InterstitialAdActivity.this.sendAdCallback(true, new CloseCallback(InterstitialAdActivity.this));
                }
            };

            // Requests a 300 by 260 slot for the position. The same 3500 ms is given to the load
            // and to the local timeout below.
            LoadConfig loadConfig = (new LoadConfig.Builder(pos)).setWidth(300).setHeight(260).build();
            InterstitialAdListener listener = new InterstitialAdListener(loadConfig, gamePkg, gameKey, callback);
            JerryApi.get().getMultiInterstitialAdManager().load(loadConfig, listener, 3500L);
            InterstitialAdActivity activity = this;
            // Give up waiting for the ad after the load timeout
            InterstitialAdActivity.this.handler.postDelayed(() -> onAdLoadTimeout(activity), 3500L);
        }
    }

    /**
     * Runs 3500 ms after the load starts. If neither the ad nor a relive dialog was shown by then,
     * it sends a show error for the game package and finishes. If finish comes first, onAdDestroy
     * removes this task.
     */
    private static void onAdLoadTimeout(InterstitialAdActivity activity) {
        if (!shownAd) {
            activity.sendAdCallback(true, () -> {
                AdBroadcaster.InterstitialCallbackSender.showError(AdBroadcaster.InterstitialCallbackSender.INSTANCE, activity.gamePkg, null, 2);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Records one ad-free use for the game and position when the package is known. It then sends
     * event 5 on the package's interstitial callback and back channels and finishes.
     */
    private final void updateAdFreeCount() {
        String gamePkg = InterstitialAdActivity.this.gamePkg;
        if (gamePkg != null) {
            AdFreeHelper.recordAdFree(this.adFreeInteractor, gamePkg, this.pos, null, 4);
        }

        sendAdCallback(true, () -> {
            String pkg = InterstitialAdActivity.this.gamePkg;
            String msg = Intrinsics.stringPlus("onShowClose: ", pkg);
            JerryInitAdapter.Logger2.debug(msg, new Object[0]);
            JerryInitAdapter.Logger2.debug("gamePkg: " + pkg + ", event: 5");
            AdBroadcaster broadcaster = AdBroadcaster.INSTANCE;
            AdBroadcaster.sendAdEvent(broadcaster, Intrinsics.stringPlus(pkg, ".mpg.interstitial.callback"), 5, null);
            AdBroadcaster.sendAdEvent(broadcaster, Intrinsics.stringPlus(pkg, ".ads.EVLAREX_BACK"), 5, null);
            return Unit.INSTANCE;
        });
    }

    /**
     * Finishing relaunches the game through the lazily built AppLauncher before per-show state is
     * cleared.
     */
    @Override
    public void finish() {
        super.finish();
        JerryInitAdapter.Logger2.info("finish", new Object[0]);
        this.getGameBackTrace().launchApp(InterstitialAdActivity.this.gamePkg);
        this.onAdDestroy();
    }

    public final AdFreeObserver getAdFreeObserver() {
        return this.adFreeObserver;
    }

    public final void setAdFreeObserver(AdFreeObserver adFreeObserver) {
        this.adFreeObserver = adFreeObserver;
    }

    // Back navigation is blocked while the ad is handled
    @Override
    public void onBackPressed() {
    }

    /**
     * Only sets up the window. The ad starts from onResume, so it also starts when the activity
     * comes back to the foreground.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JerryInitAdapter.Logger2.debug("ad_free_插屏广告", new Object[0]);
        JerryInitAdapter.Logger2.debug("onCreate()");
        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(1280);
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.showAd();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
