package com.meta.android.jerry.wrapper.kuaishou.interstitial;

import static org.junit.Assert.assertTrue;

import ad.splash.manager.MultiVideoAdManager;
import ads.manager.AdFlowTestSupport;

import com.meta.android.jerry.protocol.ad.BaseAd;
import com.meta.box.ad.entrance.activity.RepackGameAdActivity;

import core.client.MetaCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.List;

import standin.backend.AdServer;

/**
 * A game's interstitial (1103, which its deploy config gives to Kuaishou's native ad shown as an interstitial), on a
 * later run: the game's resume has the ad loaded for the position, and the game's ad page, which shows videos, asked
 * for that position, ends and brings the game back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AdFlowTestSupport.LaterStart.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class KsNativeToInterstitialAdTest {

    @Test
    public void aGamesInterstitialLoadsKuaishousNativeAdAndItsAdPageBringsTheGameBack() throws Exception {
        AdFlowTestSupport.launch();
        String game = "com.standin.ks";
        ActivityController<RepackGameAdActivity> page = AdFlowTestSupport.adPage(game, AdServer.GAME_POS_INTERSTITIAL);

        AdFlowTestSupport.waitFor(() -> page.get().isFinishing(), 15);
        assertTrue(MetaCore.get().getLaunchedPackages().contains(game));
        // the game, brought back, resumes: its resume has the host prepare its ads again
        AdFlowTestSupport.gameResumed(game, AdServer.GAME_POS_INTERSTITIAL);
        List<BaseAd> pool = MultiVideoAdManager.Holder.INSTANCE.getController(AdServer.GAME_POS_INTERSTITIAL).cachePool;
        AdFlowTestSupport.waitFor(() -> {
            synchronized (pool) {
                return pool.stream().anyMatch(ad -> ad instanceof KsNativeToInterstitialAd && ((KsNativeToInterstitialAd) ad).isAdReady());
            }
        }, 10);
    }
}
