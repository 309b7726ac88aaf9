package app.game;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.start.BackendApplication;
import com.meta.box.ui.main.MainActivity;
import com.meta.box.ui.mygame.MyGamePageFragment;
import com.zalvovan.ant.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;

import core.client.MetaCore;
import standin.backend.GameServer;

import static app.game.GameScreens.await;
import static app.game.GameScreens.homeTab;
import static app.game.GameScreens.row;
import static app.game.GameScreens.screen;
import static app.game.GameScreens.shows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the main screen: the home tab lists the back-end's games, a tap opens the game's detail, its start button
 * downloads the game from the back-end, the engine installs and launches it, a second tap starts the installed game
 * again, and my games lists it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendApplication.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PlayFromHomeTest {

    @Test
    public void homeFeedOpensDetailWhoseStartDownloadsInstallsAndLaunchesThenMyGamesListsIt() throws Exception {
        MainActivity activity = GameScreens.start();
        GameServer.Game game = GameScreens.firstGame();
        View detail = GameScreens.openDetail(activity, game);

        detail.findViewById(R.id.dpn_game_detail_start_game).performClick();
        await("the engine launches the game", () -> MetaCore.get().getLaunchedPackages().contains(game.packageName));
        assertTrue(MetaCore.get().isAppInstalled(game.packageName));
        assertTrue(BackendApplication.backend.games.getApkRequests().get(0).startsWith("/games/" + game.packageName + ".apk"));
        String startText = activity.getString(R.string.game_start);
        await("the button offers to start the installed game", () -> shows(detail.findViewById(R.id.dpn_game_detail_start_game), startText));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // later than the button's throttle
        detail.findViewById(R.id.dpn_game_detail_start_game).performClick();
        await("the start button launches it again", () -> MetaCore.get().getLaunchedPackages().size() == 2);

        activity.getOnBackPressedDispatcher().onBackPressed();
        await("back on the main screen", () -> homeTab(activity) != null && homeTab(activity).isResumed());
        homeTab(activity).requireView().findViewById(R.id.tv_home_my_games).performClick();
        await("my games opens", () -> screen(activity).getChildFragmentManager()
                .findFragmentById(R.id.fl_my_game_page) instanceof MyGamePageFragment);
        Fragment page = screen(activity).getChildFragmentManager().findFragmentById(R.id.fl_my_game_page);
        row(page.requireView().findViewById(R.id.rv_my_game), game.name);
    }
}
