package ads.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import app.ad.adfree.AdFreeObserver;
import app.start.BackendApplication;

import com.meta.android.bobtail.ui.activity.BobRewardVideoActivity;
import com.meta.box.ad.entrance.activity.RepackGameAdActivity;
import com.tencent.mmkv.MMKV;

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
    public static class InviteStart extends BackendApplication.Agreed {
        @Override
        protected void attachBaseContext(Context base) {
            MMKV.initialize(base);
            MMKV.mmkvWithID("pandora_cache", 2).putString("key_ab_config_json", "{\"control_live_ad_open\":{\"value\":\"true\"},"
                    + "\"control_toutiao_splash_ad\":{\"value\":\"true\"},\"control_game_splash_ad2\":{\"value\":\"1\"},"
                    + "\"control_video_invite_user_for_no_ad_privilege\":{\"value\":\"true\"}}");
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
