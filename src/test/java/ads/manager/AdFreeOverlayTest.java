package ads.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.ad.adfree.AdFreeObserver;
import app.start.BackendApplication;

import com.meta.android.bobtail.ui.activity.BobRewardVideoActivity;
import com.meta.box.ad.entrance.activity.RepackGameAdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.lang.reflect.Field;

import standin.backend.AdServer;

/** On a later run, the ad network's page over a game's ad page floats the ad-free entrance, which opens the member page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AdFlowTestSupport.LaterStart.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AdFreeOverlayTest {

    @Test
    public void theNetworksPageOverAGamesAdPageFloatsTheAdFreeEntranceThatOpensTheMemberPage() throws Exception {
        AdFlowTestSupport.launch();
        String game = "com.standin.adfree";
        RepackGameAdActivity host = AdFlowTestSupport.adPage(game, AdServer.GAME_POS_REWARD).get();

        Activity adPage = AdFlowTestSupport.started(BobRewardVideoActivity.class, 20).get();
        Field field = RepackGameAdActivity.class.getDeclaredField("adFreeObserver");
        field.setAccessible(true);
        AdFreeObserver observer = (AdFreeObserver) field.get(host);
        assertTrue(observer.isSkipViewShown);
        assertEquals(adPage, observer.targetActivity);

        observer.getSkipView().performClick();
        Intent member = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.meta.box.ui.web.jump", member.getAction());
        // the member page that the back end names (H5 page 15) at its own address
        assertEquals(BackendApplication.backend.baseUrl + "h5/15?source=ad&type=1", member.getStringExtra("url"));
    }
}
