package ads.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import app.account.storage.AppKvStore;
import app.protocol.ProtocolDialogHelper;

import com.meta.box.ui.main.MainActivity;
import com.zalvovan.ant.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * The launcher on a later run: the splash shows its ad through AdManager, counts it, and its skip leads to the main
 * screen. The ad SDK and the remote config stand as the after-consent start leaves them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = app.start.BackendApplication.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LauncherSplashAdTest {

    @Test
    public void launcherSplashShowsItsAdThroughAdManagerThenTheMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ProtocolDialogHelper.INSTANCE.getRepository().getLogStore().setProtocolAgreed();
        AppKvStore kv = new AppKvStore();
        // the first cold start turned the splash switch off
        kv.getDownloadStore().metaAppMmkv.putBoolean("key_splash_times", false);
        AdKoin.remoteConfig("{\"control_toutiao_splash_ad\":{\"value\":\"true\"}}");
        AdFlowTestSupport.initSdk(app);

        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        ViewGroup container = activity.findViewById(R.id.fl_container);
        AdFlowTestSupport.waitFor(() -> container.getChildCount() > 0, 10);
        AdFlowTestSupport.waitFor(() -> kv.getDownloadStore().mmkv.getInt("key_tt_a_d_today_showed_times", 0) == 1, 5);
        assertEquals(R.id.splash, activity.getNavController().getCurrentDestination().getId());

        ViewGroup placeholder = (ViewGroup) container.getChildAt(0);
        // the placeholder's last child is its skip button
        placeholder.getChildAt(placeholder.getChildCount() - 1).performClick();
        AdFlowTestSupport.waitFor(() -> activity.getNavController().getCurrentDestination().getId() == R.id.main, 10);
        assertTrue(kv.getDownloadStore().mmkv.getLong("key_tt_a_d_last_time_stamp", 0) > 0);
    }
}
