package app.game;

import android.Manifest;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.meta.box.ui.main.MainActivity;
import com.zalvovan.ant.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;

import android.os.Looper;

import app.account.storage.AppKvStore;
import app.main.nav.MainBottomNavItem;
import app.start.BackendApplication;
import core.client.MetaCore;
import standin.backend.GameServer;

import static app.game.GameScreens.await;
import static app.game.GameScreens.screen;
import static app.game.GameScreens.shows;
import static org.junit.Assert.assertTrue;
import static org.koin.java.KoinJavaComponent.get;
import static org.robolectric.Shadows.shadowOf;

/**
 * The video tab: the first video shows with its game; the player likes it (kept for the player); the game's
 * start button asks for storage, and once it is granted downloads the game, which the engine installs and launches.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendApplication.Agreed.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VideoFeedPlayTest {

    @Test
    public void firstVideoIsLikedAndItsGamesStartAsksForStorageThenDownloadsAndLaunches() throws Exception {
        MainActivity activity = GameScreens.start();
        GameServer.Game game = GameScreens.firstGame();
        BottomNavigationView tabs = activity.findViewById(R.id.bottom_navigation);
        tabs.findViewById(MainBottomNavItem.video.itemId).performClick();
        Fragment[] video = new Fragment[1];
        await("the first video shows with its game", () -> {
            Fragment tab = screen(activity).getChildFragmentManager().findFragmentByTag("main_tab_" + MainBottomNavItem.video.itemId);
            video[0] = tab == null ? null : tab.getChildFragmentManager().findFragmentByTag("f0");
            return video[0] != null && video[0].getView() != null && (shows(video[0].getView(), game.name));
        });
        View page = video[0].requireView();

        AppKvStore kv = get(AppKvStore.class);
        await("a guest is signed in at start", () -> kv.getResIdStore().getUuid() != null);
        page.findViewById(R.id.tv_video_like).performClick();
        assertTrue(page.findViewById(R.id.tv_video_like).isSelected());
        await("the like is kept", () -> kv.getVideoLikeStore().getVideoLike(kv.getResIdStore().getUuid(), "v" + game.id));

        page.findViewById(R.id.dpb_start_game).performClick();
        await("the start asks for storage", () -> video[0].getChildFragmentManager().findFragmentByTag("storage") != null);
        DialogFragment storage = (DialogFragment) video[0].getChildFragmentManager().findFragmentByTag("storage");
        storage.requireDialog().findViewById(R.id.tvExternalAgree).performClick();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // later than the button's throttle
        page.findViewById(R.id.dpb_start_game).performClick();
        await("the download is installed in the engine", () -> MetaCore.get().isAppInstalled(game.packageName));
        assertTrue(BackendApplication.backend.games.getApkRequests().get(0).startsWith("/games/" + game.packageName + ".apk"));
        String startText = activity.getString(R.string.game_start);
        await("the button offers to start it", () -> shows(page.findViewById(R.id.dpb_start_game), startText));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.findViewById(R.id.dpb_start_game).performClick();
        await("the engine launches the game", () -> MetaCore.get().getLaunchedPackages().contains(game.packageName));
    }
}
