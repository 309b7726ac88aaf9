package ads.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import ad.splash.manager.AdStrategyManager;
import ads.manager.callback.AdRewardListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.backend.AdServer;

@RunWith(RobolectricTestRunner.class)
public class GameVideoAdFlowTest {

    @Test
    public void gameRewardVideoPlaysAndReportsItsReward() throws Exception {
        AdFlowTestSupport.initSdk(RuntimeEnvironment.getApplication());
        String game = "com.standin.game";
        // the game's ad deploy config is fetched first, as after each video close
        AdManager.INSTANCE.preloadGameVideoAd(game);
        AdFlowTestSupport.waitFor(() -> AdStrategyManager.Holder.INSTANCE.getPlacement(AdServer.GAME_POS_REWARD) != null, 10);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new CopyOnWriteArrayList<>();

        AdManager.INSTANCE.showGameVideoAd(activity, game, "game-key", AdServer.GAME_POS_REWARD, new AdRewardListener() {
            @Override
            public void onShowMessage(String message) {
                events.add("message " + message);
            }

            @Override
            public void onShow(Map<String, String> adInfo) {
                events.add("show");
            }

            @Override
            public void onShowSkip() {
                events.add("skip");
            }

            @Override
            public void onShowClose() {
                events.add("close");
            }

            @Override
            public void onShowClick() {
                events.add("click");
            }

            @Override
            public void onShowReward() {
                events.add("reward");
            }
        });

        AdFlowTestSupport.waitFor(() -> events.contains("reward") || events.toString().contains("message"), 15);
        assertEquals("show", events.get(0));
        assertTrue(events.toString(), events.contains("reward"));
        Dialog page = ShadowDialog.getLatestDialog();
        assertTrue(page.isShowing());
    }
}
