package com.meta.box.ad.entrance.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import ad.splash.manager.AdStrategyManager;
import ads.manager.AdFlowTestSupport;
import ads.manager.AdKoin;
import ads.manager.AdManager;

import core.client.InstallManager;
import core.client.MActivityManager;
import core.client.MetaCore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import standin.backend.AdServer;

/** The ad pages a game opens in the host: the repackaged-game video page and the interstitial before a game. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class GameAdPagesTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AdFlowTestSupport.initSdk(app);
        AdKoin.start(app);
    }

    private static void install(String pkg) throws Exception {
        File apk = MetaCore.get().baseApk(pkg);
        apk.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[]{'P', 'K'});
        }
        assertTrue(InstallManager.get().accept(pkg, null));
    }

    private static List<Integer> events(String action) {
        List<Integer> events = new ArrayList<>();
        for (Intent intent : MActivityManager.get().getBroadcasts()) {
            if (action.equals(intent.getAction())) {
                events.add(intent.getIntExtra("callback_event", -1));
            }
        }
        return events;
    }

    @Test
    public void repackagedGameAdPlaysVideoThenBringsTheGameBack() throws Exception {
        String game = "com.standin.repack";
        install(game);
        AdManager.INSTANCE.preloadGameVideoAd(game);
        AdFlowTestSupport.waitFor(() -> AdStrategyManager.Holder.INSTANCE.getPlacement(AdServer.GAME_POS_REWARD) != null, 10);
        Intent intent = new Intent(app, RepackGameAdActivity.class)
                .putExtra("packagename", game)
                .putExtra("gameAdType", AdServer.GAME_POS_REWARD);
        ActivityController<RepackGameAdActivity> page = Robolectric.buildActivity(RepackGameAdActivity.class, intent).setup();

        AdFlowTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10);
        Dialog video = ShadowDialog.getLatestDialog();
        video.cancel();
        AdFlowTestSupport.waitFor(() -> page.get().isFinishing(), 5);
        assertTrue(MetaCore.get().getLaunchedPackages().contains(game));
    }

    @Test
    public void interstitialBeforeGameShowsThenClosesItselfAndTellsTheGame() throws Exception {
        String game = "com.standin.inter";
        // the extras LaunchGameInteractor puts on the page before a game starts
        Intent intent = new Intent(app, InterstitialAdActivity.class)
                .putExtra("mpg_cm_pkg", game)
                .putExtra("mpg_cm_pos", AdServer.POS_INTERSTITIAL)
                .putExtra("ad_auto_close", 4000L);
        ActivityController<InterstitialAdActivity> page = Robolectric.buildActivity(InterstitialAdActivity.class, intent).setup();

        AdFlowTestSupport.waitFor(() -> page.get().isFinishing(), 15);
        assertEquals(List.of(1, 5), events(game + ".mpg.interstitial.callback"));
    }
}
