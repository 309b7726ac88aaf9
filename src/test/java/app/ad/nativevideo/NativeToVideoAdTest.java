package app.ad.nativevideo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import ads.manager.AdFlowTestSupport;

import com.meta.android.jerry.wrapper.toutiao.nativead.native2video.TtJerryNativeVideoAdActivity;
import com.meta.box.ad.entrance.activity.RepackGameAdActivity;

import core.client.MetaCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;

import standin.backend.AdServer;

/**
 * A game's reward video that Pangle serves with a native ad, on a later run: its page counts down to the reward,
 * then closing it brings the game back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AdFlowTestSupport.LaterStart.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NativeToVideoAdTest {

    @Test
    public void videoPageCountsDownToTheRewardAndClosingItBringsTheGameBack() throws Exception {
        AdFlowTestSupport.launch();
        String game = "com.standin.native";
        ActivityController<RepackGameAdActivity> page = AdFlowTestSupport.adPage(game, AdServer.GAME_POS_NATIVE_VIDEO);

        TtJerryNativeVideoAdActivity video = AdFlowTestSupport.started(TtJerryNativeVideoAdActivity.class, 10).get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        video.render.closeableLayout.countDownText.performClick();
        assertTrue(video.isFinishing());
        AdFlowTestSupport.waitFor(() -> page.get().isFinishing(), 5);
        assertTrue(MetaCore.get().getLaunchedPackages().contains(game));
    }
}
