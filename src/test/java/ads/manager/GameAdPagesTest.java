package ads.manager;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;

import com.meta.box.ad.entrance.activity.RepackGameAdActivity;

import core.client.MetaCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.AdServer;

/**
 * The ad page that a repackaged game asks for, on a later run: the game's video (GDT's full-screen video) shows, and
 * closing it before its end brings the game back.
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

    private static Dialog video(Activity page) {
        return ShadowDialog.getShownDialogs().stream().filter(dialog -> dialog.isShowing()
                && ((ContextWrapper) dialog.getContext()).getBaseContext() == page).findFirst().orElse(null);
    }
}
