package ads.manager;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;

import com.meta.box.ad.entrance.activity.RepackGameAdActivity;

import core.client.MetaCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.AdServer;

import java.util.List;

/**
 * The ad page that a repackaged game asks for, on a later run: the game's video (GDT's full-screen video) shows, and
 * closing it before its end brings the game back; a page left open that another game asks for shows that game's ad.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AdFlowTestSupport.LaterStart.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GameAdPagesTest {

    @Test
    public void aVideoClosedBeforeItsEndBringsTheRepackagedGameBack() throws Exception {
        AdFlowTestSupport.launch();
        String game = "com.standin.repack";
        ActivityController<RepackGameAdActivity> page = AdFlowTestSupport.adPage(game, AdServer.GAME_POS_FULL_VIDEO);

        // the launcher's own dialog is shown too: the video is the one over the ad page
        AdFlowTestSupport.waitFor(() -> video(page.get()) != null, 10);
        video(page.get()).cancel();
        AdFlowTestSupport.waitFor(() -> page.get().isFinishing(), 5);
        assertTrue(MetaCore.get().getLaunchedPackages().contains(game));
    }

    @Test
    public void anotherGamesIntentToThePageLeftOpenShowsThatGamesAdAndBringsThatGameBack() throws Exception {
        AdFlowTestSupport.launch();
        String game = "com.standin.repack";
        ActivityController<RepackGameAdActivity> page = AdFlowTestSupport.adPage(game, AdServer.GAME_POS_FULL_VIDEO);
        AdFlowTestSupport.waitFor(() -> video(page.get()) != null, 10);
        Dialog first = video(page.get());

        // the first game's video stays open past the page's 30 seconds; then another game asks for its ad page
        long shown = System.currentTimeMillis();
        AdFlowTestSupport.waitFor(() -> System.currentTimeMillis() - shown > 31000, 40);
        String other = "com.standin.repack.other";
        AdFlowTestSupport.install(other);
        AdFlowTestSupport.gameResumed(other, AdServer.GAME_POS_FULL_VIDEO);
        page.newIntent(new Intent(RuntimeEnvironment.getApplication(), RepackGameAdActivity.class)
                .putExtra("packagename", other).putExtra("gameAdType", AdServer.GAME_POS_FULL_VIDEO));

        AdFlowTestSupport.waitFor(() -> page.get().isFinishing() || laterVideo(page.get(), first) != null, 10);
        if (laterVideo(page.get(), first) != null) {
            laterVideo(page.get(), first).cancel();
        }
        AdFlowTestSupport.waitFor(() -> page.get().isFinishing(), 5);
        List<String> launched = MetaCore.get().getLaunchedPackages();
        assertTrue(launched.toString(), launched.contains(other));
    }

    private static Dialog laterVideo(Activity page, Dialog first) {
        return ShadowDialog.getShownDialogs().stream().filter(dialog -> dialog != first && dialog.isShowing()
                && ((ContextWrapper) dialog.getContext()).getBaseContext() == page).findFirst().orElse(null);
    }

    private static Dialog video(Activity page) {
        return ShadowDialog.getShownDialogs().stream().filter(dialog -> dialog.isShowing()
                && ((ContextWrapper) dialog.getContext()).getBaseContext() == page).findFirst().orElse(null);
    }
}
