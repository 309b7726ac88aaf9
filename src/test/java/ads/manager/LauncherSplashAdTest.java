package ads.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import ad.splash.manager.AdStrategyManager;
import app.account.storage.AppKvStore;

import com.meta.box.ui.main.MainActivity;
import com.zalvovan.ant.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.backend.AdServer;

/**
 * The launcher on a later run, once the start has initialised the ad SDK with the ad server's strategy: the splash
 * shows its ad through AdManager, counts it, and its skip leads to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AdFlowTestSupport.LaterStart.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LauncherSplashAdTest {

    private static AppKvStore laterRun() throws InterruptedException {
        // the process's start has synced the ad server's strategy, as an earlier run leaves it cached
        AdFlowTestSupport.waitFor(() -> AdStrategyManager.Holder.INSTANCE.getPlacement(AdServer.POS_SPLASH) != null, 20);
        AppKvStore kv = new AppKvStore();
        // the first cold start turned the splash switch off
        kv.getSplashStore().metaAppMmkv.putBoolean("key_splash_times", false);
        // no splash ad yet (the stores outlive an app in one test process)
        kv.getSplashStore().mmkv.putInt("key_tt_a_d_today_showed_times", 0);
        kv.getSplashStore().mmkv.putLong("key_tt_a_d_last_time_stamp", 0);
        return kv;
    }

    @Test
    public void launcherSplashShowsItsAdThroughAdManagerThenTheMainScreen() throws Exception {
        AppKvStore kv = laterRun();
        MainActivity activity = AdFlowTestSupport.launch().get();
        AdFlowTestSupport.waitFor(() -> kv.getSplashStore().mmkv.getInt("key_tt_a_d_today_showed_times", 0) == 1, 10);
        assertEquals(R.id.splash, activity.getNavController().getCurrentDestination().getId());
        ViewGroup container = activity.findViewById(R.id.fl_container);
        ViewGroup placeholder = (ViewGroup) container.getChildAt(0);
        // the placeholder's last child is its skip button
        placeholder.getChildAt(placeholder.getChildCount() - 1).performClick();
        AdFlowTestSupport.waitFor(() -> activity.getNavController().getCurrentDestination().getId() == R.id.main, 10);
        assertTrue(kv.getSplashStore().mmkv.getLong("key_tt_a_d_last_time_stamp", 0) > 0);
    }

    @Test
    public void withinTheIntervalAfterTheLastSplashAdTheLauncherGoesStraightToTheMainScreen() throws Exception {
        AppKvStore kv = laterRun();
        kv.getSplashStore().mmkv.putLong("key_tt_a_d_last_time_stamp", System.currentTimeMillis());
        MainActivity activity = AdFlowTestSupport.launch().get();
        AdFlowTestSupport.waitFor(() -> activity.getNavController().getCurrentDestination().getId() == R.id.main, 10);
        assertEquals(0, kv.getSplashStore().mmkv.getInt("key_tt_a_d_today_showed_times", 0));
    }
}
