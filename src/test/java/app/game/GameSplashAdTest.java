package app.game;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import ads.manager.AdFlowTestSupport;
import app.start.BackendApplication;
import com.meta.android.jerry.JerryApi;
import com.meta.box.ui.AccountScreens;
import com.meta.box.ui.main.MainActivity;
import com.meta.box.ui.splash.GameSplashActivity;
import com.tencent.mmkv.MMKV;
import com.zalvovan.ant.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;

import core.client.MetaCore;
import standin.backend.GameServer;

import static app.game.GameScreens.await;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * On a later run whose remote config has the game splash on (control_game_splash_ad2 other than the interstitial's 1):
 * the detail page's start button opens the game splash, which shows the app's splash ad and launches the game after
 * it; a second start inside the splash's time space launches the game with no splash.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GameSplashAdTest.LaterStart.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GameSplashAdTest {

    /** A later launch whose earlier run fetched the remote config with the game splash on. */
    public static class LaterStart extends BackendApplication.Agreed {
        @Override
        protected void attachBaseContext(Context base) {
            MMKV.initialize(base);
            AccountScreens.lastSyncedSwitch("control_game_splash_ad2", "2");
            super.attachBaseContext(base);
        }
    }

    @Test
    public void startShowsTheSplashAdThenTheGameAndNoSplashInsideTheTimeSpace() throws Exception {
        MainActivity activity = GameScreens.start();
        GameServer.Game game = GameScreens.firstGame();
        View detail = GameScreens.openDetail(activity, game);
        await("the app's splash ad is loaded", () -> JerryApi.get().getMultiSplashAdManager().isAdReady(GameSplashActivity.POS));
        detail.findViewById(R.id.dpn_game_detail_start_game).performClick();

        GameSplashActivity page = AdFlowTestSupport.started(GameSplashActivity.class, 20).get();
        ViewGroup ad = page.findViewById(R.id.fl_game_splash_ad);
        await("the splash ad shows over the page", () -> ad.getChildCount() > 0);
        assertFalse(MetaCore.get().getLaunchedPackages().contains(game.packageName));
        await("the game launches after the ad", () -> page.isFinishing()
                && MetaCore.get().getLaunchedPackages().contains(game.packageName));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // later than the button's throttle
        detail.findViewById(R.id.dpn_game_detail_start_game).performClick();
        await("the start button launches it again", () -> MetaCore.get().getLaunchedPackages().size() == 2);
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertNotEquals(GameSplashActivity.class.getName(), next.getComponent().getClassName());
        }
    }
}
