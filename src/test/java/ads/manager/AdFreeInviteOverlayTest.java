package ads.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import app.ad.adfree.AdFreeObserver;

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

/**
 * As AdFreeOverlayTest, with the overlay's invite entrance switched on (a remote switch the start reads once, hence
 * its own class): once the back end's invite activity has ended, the entrance opens the built-in invite page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AdFreeInviteOverlayTest.InviteStart.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AdFreeInviteOverlayTest {

    /** AdFlowTestSupport.LaterStart with the invite entrance on; the back end's invite activity has ended. */
    public static class InviteStart extends AdFlowTestSupport.LaterStart {
        @Override
        protected String moreSwitches() {
            return ",\"control_video_invite_user_for_no_ad_privilege\":{\"value\":\"true\"}";
        }

        @Override
        protected void attachBaseContext(Context base) {
            super.attachBaseContext(base);
            backend.invites.endActivity("sharegetmember");
        }
    }

    @Test
    public void withTheInviteActivityEndedTheFloatingInviteEntranceOpensTheBuiltInInvitePage() throws Exception {
        AdFlowTestSupport.launch();
        RepackGameAdActivity host = AdFlowTestSupport.adPage("com.standin.adfree", AdServer.GAME_POS_REWARD).get();
        AdFlowTestSupport.started(BobRewardVideoActivity.class, 20);
        Field field = RepackGameAdActivity.class.getDeclaredField("adFreeObserver");
        field.setAccessible(true);
        AdFreeObserver observer = (AdFreeObserver) field.get(host);
        assertTrue(observer.isInviteUser());

        observer.getSkipView().performClick();
        Intent invite = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://invite.example/home/sharegetmember", invite.getStringExtra("url"));
    }
}
