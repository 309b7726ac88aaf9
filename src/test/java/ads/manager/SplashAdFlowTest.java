package ads.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ads.manager.callback.AdErrorListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class SplashAdFlowTest {

    @Test
    public void coldStartSplashShowsPlaceholderAdThroughAdManagerAndCloses() throws Exception {
        AdFlowTestSupport.initSdk(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        List<String> events = new CopyOnWriteArrayList<>();

        AdManager.INSTANCE.showSplash(5, activity, container, new AdErrorListener() {
            @Override
            public void onShowError(int errorCode, String message) {
                events.add("error " + message);
            }

            @Override
            public void onShow() {
                events.add("show");
            }

            @Override
            public void onShowClick() {
                events.add("click");
            }

            @Override
            public void onShowClose() {
                events.add("close");
            }

            @Override
            public void onShowSkip() {
                events.add("skip");
            }
        }, 3000);

        AdFlowTestSupport.waitFor(() -> !events.isEmpty(), 10);
        assertEquals("show", events.get(0));
        assertTrue(container.getChildCount() > 0);
        ViewGroup placeholder = (ViewGroup) container.getChildAt(0);
        // the placeholder's last child is its skip button
        placeholder.getChildAt(placeholder.getChildCount() - 1).performClick();
        AdFlowTestSupport.waitFor(() -> events.contains("close"), 5);
    }
}
