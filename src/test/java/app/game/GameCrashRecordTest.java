package app.game;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.pandora.RemoteConfig;
import app.pandora.event.AnalyticsEvent;
import app.selvenia.SelveNiaManager;
import app.start.MainStartTest;
import com.meta.box.ui.main.MainActivity;
import com.zalvovan.ant.R;
import core.client.MetaCore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.backend.GameServer;

import static app.game.GameScreens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A game started from its detail page that never pauses counts as crashed; the app's screen that resumes next
 * reports it once, and its record is then gone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = app.start.BackendApplication.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GameCrashRecordTest {

    @Test
    public void aStartedGameThatNeverPausedIsReportedOnceWhenTheAppResumes() throws Exception {
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        ActivityController<MainActivity> controller = MainStartTest.startController(
                RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName));
        MainActivity activity = controller.get();
        GameServer.Game game = GameScreens.firstGame();
        View detail = GameScreens.openDetail(activity, game);
        detail.findViewById(R.id.dpn_game_detail_start_game).performClick();
        await("the engine launches the game", () -> MetaCore.get().getLaunchedPackages().contains(game.packageName));

        controller.pause().resume();
        controller.pause().resume();
        List<Object> reported = new ArrayList<>();
        for (AnalyticsEvent event : RemoteConfig.tempEventDataList) {
            if (event.descriptor.kind.equals("event_game_crash")) {
                reported.add(event.params.get("packageName"));
            }
        }
        assertEquals(Collections.singletonList(game.packageName), reported);
        assertTrue(SelveNiaManager.instance.getStore().getGameDataStore().getCrashInfoMap().isEmpty());
    }
}
