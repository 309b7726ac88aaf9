package app.game;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import app.start.BackendApplication;
import com.meta.box.ui.main.MainActivity;
import com.zalvovan.ant.R;

import com.meta.box.data.local.AppDatabase;
import com.meta.box.data.model.MyGameInfoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.time.Duration;
import java.nio.file.Files;

import app.data.repository.DaoCallsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import standin.backend.GameServer;

import static app.game.GameScreens.await;
import static app.game.GameScreens.shows;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.koin.java.KoinJavaComponent.get;
import static org.robolectric.Shadows.shadowOf;

/**
 * A game that the system installs: the detail's start button downloads its APK and hands it to the package
 * installer; the system's package broadcasts are heard from the app's start (the install tracker): once installed the
 * detail offers to start it, once uninstalled my games counts it as not downloaded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendApplication.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PackageChangeJobTest {

    /** The game's load percent in my games, -1 while my games doesn't list it. */
    private static float loadPercent(long gameId) {
        AppDatabase db = get(AppDatabase.class);
        try {
            MyGameInfoEntity game = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> DaoCallsKt.getMyGameById(db.metaMyGameDao(), gameId, continuation));
            return game == null ? -1f : game.getLoadPercent();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void startDownloadsTheApkForTheInstallerAndTheSystemsInstallAndUninstallAreTracked() throws Exception {
        MainActivity activity = GameScreens.start();
        GameServer.Game game = BackendApplication.backend.games.getGames().stream()
                .filter(g -> GameServer.INSTALL_SYSTEM.equals(g.installEnv)).findFirst().get();
        View detail = GameScreens.openDetail(activity, game);

        detail.findViewById(R.id.dpn_game_detail_start_game).performClick();
        await("the installer opens", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent installer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        File apk = new File(activity.getFilesDir(), "download/" + game.packageName + "_" + game.id + ".apk");
        assertTrue(installer.getData().getPath().endsWith(apk.getName()));
        assertArrayEquals(game.apk(), Files.readAllBytes(apk.toPath()));

        ComponentName launcher = new ComponentName(game.packageName, game.packageName + ".MainActivity");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(launcher, main);
        activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + game.packageName)));
        String startText = activity.getString(R.string.game_start);
        await("the detail offers to start the installed game", () -> shows(detail.findViewById(R.id.dpn_game_detail_start_game), startText));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // later than the button's throttle
        detail.findViewById(R.id.dpn_game_detail_start_game).performClick();
        await("the game starts and my games lists it", () -> loadPercent(game.id) == 1f);
        assertEquals(launcher, shadowOf(activity).getNextStartedActivity().getComponent());

        shadowOf(activity.getPackageManager()).deletePackage(game.packageName);
        activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + game.packageName)));
        await("my games counts the uninstalled game as not downloaded", () -> loadPercent(game.id) == 0f);
    }
}
