package app.ad.adfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import ads.manager.AdFlowTestSupport;
import ads.manager.AdKoin;

import com.meta.box.ad.entrance.activity.RepackGameAdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import standin.backend.AdServer;

@RunWith(RobolectricTestRunner.class)
public class AdFreeOverlayTest {

    @Test
    public void adPageOfAGameFloatsTheAdFreeEntranceThatOpensTheMemberPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AdFlowTestSupport.initSdk(app);
        AdKoin.start(app);
        Intent request = new Intent(app, RepackGameAdActivity.class)
                .putExtra("packagename", "com.standin.adfree")
                .putExtra("gameAdType", AdServer.GAME_POS_REWARD);
        RepackGameAdActivity host = Robolectric.buildActivity(RepackGameAdActivity.class, request).setup().get();
        Field field = RepackGameAdActivity.class.getDeclaredField("adFreeObserver");
        field.setAccessible(true);
        AdFreeObserver observer = (AdFreeObserver) field.get(host);
        assertNotNull(observer);

        // the ad network's own page opens over the game: the entrance floats over it
        Activity adPage = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(observer.isSkipViewShown);
        assertEquals(adPage, observer.targetActivity);

        observer.getSkipView().performClick();
        Intent member = shadowOf(host).getNextStartedActivity();
        assertEquals("com.meta.box.ui.web.jump", member.getAction());
        assertTrue(member.getStringExtra("url").endsWith("?source=ad&type=1"));
    }
}
