package app.ad.intercircle;

import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import ads.manager.AdFlowTestSupport;
import app.start.BackendApplication;

import com.meta.android.bobtail.ui.activity.BobRewardVideoActivity;
import com.zalvovan.ant.R;

import core.client.MetaCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.AdServer;
import standin.backend.GameServer;

/**
 * On a later run, a game's reward video from the in-house network promotes a game of the platform: the button of the
 * video's bar has the app download that game into the engine (the in-house SDK hands the click to the host).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AdFlowTestSupport.LaterStart.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AdClickDownloadTest {

    @Test
    public void theButtonOfAnInHouseVideoDownloadsThePromotedGameIntoTheEngine() throws Exception {
        AdFlowTestSupport.launch();
        String game = "com.standin.adclick";
        AdFlowTestSupport.adPage(game, AdServer.GAME_POS_REWARD);
        BobRewardVideoActivity video = AdFlowTestSupport.started(BobRewardVideoActivity.class, 20).get();

        video.findViewById(R.id.bottomLayout_container).findViewById(R.id.detailBtn).performClick();
        // the SDK asks first: download now
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        GameServer.Game promoted = BackendApplication.backend.games.getGames().get(5);
        AdFlowTestSupport.waitFor(() -> MetaCore.get().isAppInstalled(promoted.packageName), 30);
        assertTrue(BackendApplication.backend.games.getApkRequests().get(0).startsWith("/games/" + promoted.packageName + ".apk"));
    }
}
