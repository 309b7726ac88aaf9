package com.meta.box.function.ad.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import ads.manager.AdFlowTestSupport;
import app.ad.banner.BannerManager;
import app.start.BackendApplication;

import com.zalvovan.ant.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;

import standin.backend.GameServer;

/**
 * On a later run, a game's banner request: the back end's banner switch of the game decides; a game with it on gets
 * the banner over its window, one with it off gets none.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AdFlowTestSupport.LaterStart.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GameBannerAdTest {

    @Test
    public void aGameWhoseBannerIsOnGetsItOverItsWindowAndOneWhoseBannerIsOffNone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AdFlowTestSupport.launch();
        GameServer.Game without = BackendApplication.backend.games.getGames().get(1);
        GameServer.Game with = BackendApplication.backend.games.getGames().get(0);
        with.bannerOpen = true;

        app.sendBroadcast(new Intent(BannerAdReceiver.ACTION).putExtra("mpg_cm_pkg", without.packageName));
        AdFlowTestSupport.waitFor(() -> BackendApplication.backend.paths().contains("/game/v1/banner/open/" + without.packageName), 20);
        // its answer's way to the banner
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertNull(BannerManager.bannerView);

        app.sendBroadcast(new Intent(BannerAdReceiver.ACTION).putExtra("mpg_cm_pkg", with.packageName));
        AdFlowTestSupport.waitFor(() -> {
            ViewGroup banner = BannerManager.bannerView == null ? null : BannerManager.bannerView.get();
            return banner != null && banner.findViewById(R.id.tv_close).getVisibility() == View.VISIBLE;
        }, 20);
        ViewGroup banner = BannerManager.bannerView.get();
        assertTrue(banner.isAttachedToWindow());
        assertTrue(((ViewGroup) banner.findViewById(R.id.fl_ad_container)).getChildCount() > 0);
        assertEquals(with.packageName, BannerManager.currentGamePkg);
    }
}
