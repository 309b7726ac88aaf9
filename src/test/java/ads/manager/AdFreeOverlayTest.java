package ads.manager;

import app.ad.adfree.AdFreeObserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;


import com.meta.box.ad.entrance.activity.RepackGameAdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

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
        ActivityController<RepackGameAdActivity> page = Robolectric.buildActivity(RepackGameAdActivity.class, request).setup();
        RepackGameAdActivity host = page.get();
        Field field = RepackGameAdActivity.class.getDeclaredField("adFreeObserver");
        field.setAccessible(true);
        AdFreeObserver observer = (AdFreeObserver) field.get(host);
        assertNotNull(observer);

        // the ad network's own page opens over the game: the entrance floats over it
        ActivityController<Activity> adPageController = Robolectric.buildActivity(Activity.class).setup();
        Activity adPage = adPageController.get();
        assertTrue(observer.isSkipViewShown);
        assertEquals(adPage, observer.targetActivity);

        observer.getSkipView().performClick();
        Intent member = shadowOf(host).getNextStartedActivity();
        assertEquals("com.meta.box.ui.web.jump", member.getAction());
        assertTrue(member.getStringExtra("url").endsWith("?source=ad&type=1"));
        adPageController.pause().stop().destroy();
        host.finish();
        page.pause().stop().destroy();
    }
}
