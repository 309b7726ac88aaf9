package relive.ad;

import android.content.Context;
import android.view.View;

import ads.manager.AdFlowTestSupport;
import app.game.GameScreens;
import app.start.BackendApplication;

import com.meta.box.ad.entrance.activity.InterstitialAdActivity;
import com.meta.box.ad.relive.ReliveImgDialog;
import com.meta.box.ui.main.MainActivity;
import com.zalvovan.ant.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.AdServer;

/**
 * Self-promotion on a later run with its switch on: the start's ad task fetches the material from the back end, and
 * the interstitial before a game, which no network serves, shows the self-promotion picture instead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SelfPromotionAdTest.NoInterstitialNetwork.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SelfPromotionAdTest {

    /** A later run whose back end serves the interstitial before a game by no network. */
    public static class NoInterstitialNetwork extends AdFlowTestSupport.LaterStart {
        @Override
        protected void attachBaseContext(Context base) {
            super.attachBaseContext(base);
            BackendApplication.backend.adFlows.withdraw(AdServer.POS_INTERSTITIAL);
        }
    }

    @Test
    public void materialFetchedAtTheStartShowsWhereNoNetworkServesTheInterstitialBeforeAGame() throws Exception {
        MainActivity main = AdFlowTestSupport.launch().get();
        AdFlowTestSupport.waitFor(ReliveAdManager::hasValidAd, 20);
        AdFlowTestSupport.waitFor(() -> main.getNavController().getCurrentDestination().getId() == R.id.main, 10);
        View detail = GameScreens.openDetail(main, BackendApplication.backend.games.getGames().get(0));
        detail.findViewById(R.id.dpn_game_detail_start_game).performClick();

        AdFlowTestSupport.started(InterstitialAdActivity.class, 20);
        // the self-promotion picture page opens in the network's place
        AdFlowTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ReliveImgDialog, 10);
    }
}
