package com.meta.box.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import ads.manager.AdFlowTestSupport;
import ads.manager.AdKoin;
import ads.manager.callback.AdInitListener;
import app.account.storage.SplashStore;
import app.ad.init.AdPolicy;
import app.ad.init.AdSdkInitializer;
import app.archive.AppState;

import com.meta.android.jerry.JerryApi;
import com.meta.p4n.tags.enums.initialize.ProcessType;
import com.zalvovan.ant.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HotSplashAdTest {

    /** A page of the app (the hot splash only follows the app's own pages). */
    public static class HostPage extends Activity {
    }

    @Test
    public void returnToForegroundAfterHomeKeyShowsHotSplashAd() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AdFlowTestSupport.initSdk(app);
        AdKoin.startWithStores(app);
        AdKoin.remoteConfig("{\"control_splash_ad\":{\"value\":\"true\"},\"control_splash_ad_home_times\":{\"value\":\"0\"}}");
        // the main process, as the start-up has classified it
        AppState.processType = ProcessType.H;
        SplashStore splash = AdPolicy.getSettings().getDownloadStore();
        // the first cold start has turned the splash switch off
        splash.metaAppMmkv.putBoolean("key_splash_times", false);
        AdSdkInitializer.INSTANCE.init2(app, false, new AdInitListener() {
            @Override
            public void onInitSuccess() {
            }

            @Override
            public void onInitFailed(int code, String message) {
            }
        });

        ActivityController<HostPage> host = Robolectric.buildActivity(HostPage.class).setup();
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idle();
        host.pause().stop();
        AdFlowTestSupport.waitFor(() -> JerryApi.get().getMultiSplashAdManager().isAdReady(6), 10);
        Thread.sleep(5);
        host.start();

        Intent hot = shadowOf(app).getNextStartedActivity();
        assertNotNull(hot);
        assertEquals(HotSplashActivity.class.getName(), hot.getComponent().getClassName());
        HotSplashActivity page = Robolectric.buildActivity(HotSplashActivity.class, hot).setup().get();
        AdFlowTestSupport.waitFor(() -> splash.metaAppMmkv.getInt("key_hot_splash_a_d_today_showed_times", 0) == 1, 10);
        ViewGroup container = page.findViewById(R.id.fl_container);
        assertTrue(container.getChildCount() > 0);
        assertTrue(splash.metaAppMmkv.getLong("key_hot_splash_a_d_last_time_stamp", 0) > 0);
    }
}
