/*
 * Shows a game video ad for a package named in the launching intent, then brings that game back.
 * onCreate and onNewIntent both call prepareCheckAdShow, which clears a stale global AdStatus
 * flag, refuses to show while another ad is showing, validates the intent, applies the ad-free
 * rules and calls showRepackGameAd. The ad's error and close callbacks and the ad-free path
 * relaunch the game and finish. finish clears AdStatus.isShowing and broadcasts the ads filter
 * intent, and the static AdStatus fields are the state shared across instances.
 */
package com.meta.box.ad.entrance.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;

import com.meta.box.ad.R;

import core.client.MActivityManager;
import core.meta.metaapp.common.G.constant.BroadcastFilter;

import org.koin.core.Koin;
import logging.core.JerryInitAdapter;
import ads.manager.AdManager;
import ads.manager.callback.AdRewardListener;
import app.ad.control.AdStatus;
import app.ad.control.AppLauncher;
import app.ad.adfree.ActionCallback;
import app.ad.adfree.AdFreeHelper;
import app.ad.adfree.AdFreeObserver;
import ads.manager.report.AdWrapperEvents;
import helper.EventHelper;
import kotlin.Lazy;
import ext.AdEventSender;

import java.lang.ref.WeakReference;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.context.GlobalContext;
import kotlin.LazyKt;

@Keep
public final class RepackGameAdActivity extends AppCompatActivity {
    private static final String GAME_PKG = "packagename";
    private static final String GAME_POS = "gameAdType";
    private static final String GAME_POS_EXTRA = "game_pos_extra";
    public static final Companion Companion = new Companion(null);

    private final Lazy gameBackTraceDelegate;
    private AdFreeObserver adFreeObserver;
    private final AdFreeHelper adFreeInteractor;
    private String gameKey = "";
    private String gamePkg;
    private int gamePos;
    private String posExtra;

    /**
     * Resolves AdFreeHelper from Koin's root scope during construction, and throws
     * IllegalStateException if Koin has not been started.
     */
    public RepackGameAdActivity() {
        super();

        this.gameBackTraceDelegate = LazyKt.lazy(GameBackTraceFactory.INSTANCE);
        Koin koin = GlobalContext.INSTANCE.get();
        if (koin != null) {
            this.adFreeInteractor = (AdFreeHelper) koin.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(AdFreeHelper.class), null, null);

        } else {
            throw new IllegalStateException("KoinApplication has not been started".toString());
        }
    }

    /**
     * Relaunches the game before finishing, so the game comes to the front as this activity
     * closes.
     */
    private final void backToGameOfAdShow(String pkg) {
        getGameBackTrace().launchApp(pkg);
        finish();
    }

    /**
     * Reads the position, extra and package from the intent. Example: a missing or 0 gameAdType
     * gives 901, -5 gives 1001, and 7 stays 7. A missing or empty package, or one equal to
     * AdManager.packageName, is reported as pkgInvalid and rejected. A null intent is reported as
     * intentNull.
     */
    private final boolean canStartShowAd() {
        boolean hasIntent = true;

        if (getIntent() != null) {
            int adType = getIntent().getIntExtra("gameAdType", 0);
            this.gamePos = adType == 0 ? 901 : adType;
            this.posExtra = getIntent().getStringExtra("game_pos_extra");
            this.gamePkg = getIntent().getStringExtra("packagename");
            if (this.gamePos < 1) {
                this.gamePos = 1001;
            }
            String msg = EventHelper.startMessage("canStartShowAd: ").append(this.gamePkg).append(", ")
                    .append(this.posExtra).append(", ").append(this.gamePos).toString();
            JerryInitAdapter.Logger2.debug(msg, new Object[0]);

            String gamePkg = this.gamePkg;
            if (gamePkg == null || gamePkg.length() == 0 || Intrinsics.areEqual(AdManager.packageName, this.gamePkg)) {
                AdEventSender.reportEvent(AdWrapperEvents.pkgInvalid, this.gamePos, this.gamePkg, null, null, null, null, null, null, 252);
                return false;
            }
        } else {
            AdEventSender.reportEvent(AdWrapperEvents.intentNull, this.gamePos, this.gamePkg, null, null, null, null, null, null, 252);
            hasIntent = false;
        }
        return hasIntent;
    }

    private final AppLauncher getGameBackTrace() {
        return (AppLauncher) (this.gameBackTraceDelegate.getValue());
    }

    /**
     * For the ad-free code "2", the game is relaunched at once and false is returned. Otherwise,
     * when ad-free is enabled, an observer that holds only a weak reference to the activity is
     * attached, and its callback can run the same ad-free path later.
     */
    private final boolean isShowAdView() {
        if (adFreeInteractor.isAdFree(String.valueOf(this.gamePkg), "2")) {
            updateAdFreeCount();
            return false;
        }

        if (adFreeInteractor.isAdFreeEnabled()) {
            AdFreeObserver observer = new AdFreeObserver(new WeakReference<>(this), String.valueOf(this.gamePkg), true, "2", adFreeInteractor.getAdFreeConfig());
            this.adFreeObserver = observer;

            if (observer != null) {
                observer.callback = new ActionCallback() {
                    @Override
                    public void onAction() {
                        RepackGameAdActivity.this.updateAdFreeCount();
                    }
                };
            }
        }
        return true;
    }

    private final void prepareCheckAdShow() {
        // A stale "showing" state expires after 30 seconds
        if (AdStatus.isShowing && System.currentTimeMillis() - AdStatus.lastShowTime >= 30000L) {
            AdStatus.lastShowTime = 0L;
            AdStatus.isShowing = false;
        }

        // Example: if isShowing was set 10 s ago, another ad counts as live, so this request
        // finishes without showing. After 30 s the check above has cleared the flag.
        if (!AdStatus.isShowing) {
            if (this.canStartShowAd()) {
                CharSequence kg = this.gamePkg;
                // An ad is shown only for a non-empty package that passes the ad-free check.
                if (!(kg == null || kg.length() == 0) && this.isShowAdView()) {
                    this.showRepackGameAd(this.gamePkg, this.gameKey);
                    return;
                }
            }
            this.verifyFailFinish();
        } else {
            this.verifyFailFinish();
        }
    }

    /**
     * Sets the global showing flag and time before the request, so other instances wait until
     * finish or the 30-second expiry. Only the error and close callbacks end the screen; the
     * others just log.
     */
    private final void showRepackGameAd(String pkg, String gameKey) {
        AdStatus.isShowing = true;
        AdStatus.lastShowTime = System.currentTimeMillis();

        AdManager.INSTANCE.showGameVideoAd(this, pkg, gameKey, this.gamePos, new AdRewardListener() {
                    @Override
                    public void onShowMessage(String errMsg) {
                        String msg = Intrinsics.stringPlus("onShowError ", errMsg);
                        JerryInitAdapter.Logger2.debug(msg, new Object[0]);
                        RepackGameAdActivity.this.backToGameOfAdShow(pkg);

                    }

                    @Override
                    public void onShow(Map<String, String> map) {
                        JerryInitAdapter.Logger2.debug("onShow", new Object[0]);
                    }

                    @Override
                    public void onShowClick() {
                        JerryInitAdapter.Logger2.debug("onShowClick", new Object[0]);
                    }

                    @Override
                    public void onShowClose() {
                        JerryInitAdapter.Logger2.debug("onShowClose", new Object[0]);
                        RepackGameAdActivity.this.backToGameOfAdShow(pkg);
                    }

                    @Override
                    public void onShowReward() {
                        JerryInitAdapter.Logger2.debug("onShowReward", new Object[0]);
                    }

                    @Override
                    public void onShowSkip() {
                        JerryInitAdapter.Logger2.debug("onShowSkip", new Object[0]);
                    }

        });
    }

    /**
     * Counts one ad-free use when the package is known, then returns to the game.
     */
    private final void updateAdFreeCount() {
        String gamePkg = this.gamePkg;
        if (gamePkg != null) {
            AdFreeHelper.recordAdFree(this.adFreeInteractor, gamePkg, this.gamePos, null, 4);
        }

        this.backToGameOfAdShow(this.gamePkg);
    }

    private final void verifyFailFinish() {
        this.finish();
    }

    /**
     * Clearing the showing flag first lets the next request show an ad. A broadcast failure is
     * only logged, so finishing still goes ahead.
     */
    @Override
    public void finish() {
        AdStatus.isShowing = false;
        try {
            MActivityManager.get().sendBroadcast(new Intent(BroadcastFilter.ADS_BROADCAST_FILTER));
        } catch (Throwable th) {
            JerryInitAdapter.Logger2.error(th);
        }

        super.finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        JerryInitAdapter.Logger2.debug("ad_free_改包广告", new Object[0]);
        getIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        setContentView(R.layout.activity_ad_loading);
        // Runs before the onCreate report, so gamePos and gamePkg already hold values from the
        // intent.
        prepareCheckAdShow();

        AdEventSender.reportEvent(AdWrapperEvents.onCreate, this.gamePos, this.gamePkg, null, null, null, null, null, null, 252);
    }

    @Override
    public void onDestroy() {
        // Detaching the callback stops the observer from calling updateAdFreeCount after the
        // activity is destroyed.
        AdFreeObserver adFreeObserver = this.adFreeObserver;
        if (adFreeObserver != null) {
            adFreeObserver.callback = null;
        }

        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed so that canStartShowAd reads the new extras through getIntent.
        setIntent(intent);
        this.prepareCheckAdShow();

        AdEventSender.reportEvent(AdWrapperEvents.newIntent, this.gamePos, this.gamePkg, null, null, null, null, null, null, 252);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
