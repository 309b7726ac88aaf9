package ads.manager;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.main.nav.MainBottomNavItem;
import app.start.BackendApplication;

import com.meta.android.jerry.wrapper.tencent.interstitialAd.TencentInterstitialAdActivity;
import com.meta.box.ad.entrance.activity.InterstitialAdActivity;
import com.meta.box.ui.detail.GameDetailFragment;
import com.meta.box.ui.main.MainActivity;
import com.zalvovan.ant.R;

import core.client.MetaCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.backend.GameServer;

/**
 * On a later run with the ad before a game on, which the back end gives this user: the detail page's start button
 * shows the interstitial (GDT's native ad on its own page) first; it closes itself, the game starts, and the
 * network's page ends with the interstitial's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AdFlowTestSupport.LaterStart.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class InterstitialBeforeGameTest {

    @Test
    public void theInterstitialShowsBeforeTheGameAndItsNetworkPageEndsWithIt() throws Exception {
        MainActivity main = AdFlowTestSupport.launch().get();
        GameServer.Game game = BackendApplication.backend.games.getGames().get(0);
        AdFlowTestSupport.waitFor(() -> main.getNavController().getCurrentDestination().getId() == R.id.main, 10);
        RecyclerView games = main.getNavHostFragment().getChildFragmentManager().getPrimaryNavigationFragment()
                .getChildFragmentManager().findFragmentByTag("main_tab_" + MainBottomNavItem.home.itemId)
                .requireView().findViewById(R.id.rv_home_games);
        AdFlowTestSupport.waitFor(() -> games.getChildCount() > 0, 10);
        games.getChildAt(0).performClick();
        AdFlowTestSupport.waitFor(() -> main.getNavHostFragment().getChildFragmentManager()
                .getPrimaryNavigationFragment() instanceof GameDetailFragment, 10);
        View detail = main.getNavHostFragment().getChildFragmentManager().getPrimaryNavigationFragment().requireView();
        TextView intro = detail.findViewById(R.id.ftv_game_detail_desc);
        AdFlowTestSupport.waitFor(() -> game.intro.contentEquals(intro.getText()), 10);
        View start = detail.findViewById(R.id.dpn_game_detail_start_game);
        start.performClick();

        ActivityController<InterstitialAdActivity> page = AdFlowTestSupport.started(InterstitialAdActivity.class, 20);
        ActivityController<TencentInterstitialAdActivity> network = AdFlowTestSupport.started(TencentInterstitialAdActivity.class, 10);
        AdFlowTestSupport.waitFor(() -> page.get().isFinishing(), 10);
        assertTrue(MetaCore.get().getLaunchedPackages().contains(game.packageName));
        page.pause().stop().destroy();
        assertTrue(network.get().isFinishing());
    }
}
