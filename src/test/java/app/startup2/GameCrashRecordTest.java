package app.startup2;

import android.content.Intent;

import app.pandora.RemoteConfig;
import app.pandora.event.AnalyticsEvent;
import app.selvenia.SelveNiaManager;
import app.start.MainStartTest;
import com.meta.box.data.model.game.SelveNiaInfo;
import com.meta.box.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 113: a game launched and never paused counts as crashed; the next screen of the app that resumes reports it
 * once (a game that paused is not reported), and both records are then gone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.meta.box.app.MetaApplication.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GameCrashRecordTest {

    @Test
    public void crashedGameIsReportedOnceWhenTheAppResumes() throws Exception {
        SelveNiaManager.instance.recordCrash("com.example.crashed");
        SelveNiaManager.instance.getStore().getGameDataStore().putCrashInfo("com.example.paused", new SelveNiaInfo("com.example.paused", true));
        MainStartTest.startController(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        List<Object> reported = new ArrayList<>();
        for (AnalyticsEvent event : RemoteConfig.tempEventDataList) {
            if (event.descriptor.kind.equals("event_game_crash")) {
                reported.add(event.params.get("packageName"));
            }
        }
        assertEquals(java.util.Collections.singletonList("com.example.crashed"), reported);
        assertTrue(SelveNiaManager.instance.getStore().getGameDataStore().getCrashInfoMap().isEmpty());
    }
}
