package app.game;

import android.content.Intent;
import android.view.View;

import app.start.BackendApplication;
import com.meta.box.ui.detail.GameDetailFragment;
import com.meta.box.ui.main.MainActivity;
import com.zalvovan.ant.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.nio.file.Files;

import standin.backend.GameServer;

import static app.game.GameScreens.await;
import static app.game.GameScreens.homeTab;
import static app.game.GameScreens.row;
import static app.game.GameScreens.screen;
import static app.game.GameScreens.shows;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A game that the system installs: the detail's start button downloads its APK and hands it to the package installer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendApplication.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SystemGameInstallTest {

    @Test
    public void startDownloadsTheApkAndOpensTheInstallerOnIt() throws Exception {
        MainActivity activity = GameScreens.start();
        GameServer.Game game = BackendApplication.backend.games.getGames().stream()
                .filter(g -> GameServer.INSTALL_SYSTEM.equals(g.installEnv)).findFirst().get();
        row(homeTab(activity).requireView().findViewById(R.id.rv_home_games), game.name).performClick();
        await("the detail page opens", () -> screen(activity) instanceof GameDetailFragment);
        View detail = screen(activity).requireView();
        await("the detail shows the game", () -> shows(detail.findViewById(R.id.ftv_game_detail_desc), game.intro));

        detail.findViewById(R.id.dpn_game_detail_start_game).performClick();
        await("the installer opens", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent installer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        File apk = new File(activity.getFilesDir(), "download/" + game.packageName + "_" + game.id + ".apk");
        assertTrue(installer.getData().getPath().endsWith(apk.getName()));
        assertArrayEquals(game.apk(), Files.readAllBytes(apk.toPath()));
    }
}
