package com.meta.box.ui.splash;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import ads.manager.AdFlowTestSupport;
import app.account.storage.AppKvStore;
import app.account.storage.SplashStore;
import app.ad.init.AdPolicy;
import app.start.BackendApplication;
import app.start.MainStartTest;

import com.meta.android.jerry.JerryApi;
import com.meta.box.ui.main.MainActivity;
import com.tencent.mmkv.MMKV;
import com.zalvovan.ant.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/** The hot splash: back on the app's main screen after the home key, the start's ad tracker shows the splash ad page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HotSplashAdTest.LaterStart.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HotSplashAdTest {

    /**
     * A later launch whose earlier run fetched the remote config with the hot splash on (at any time in the
     * background) and whose first cold start turned the splash switch off.
     */
    public static class LaterStart extends BackendApplication.Agreed {
        @Override
        protected void attachBaseContext(Context base) {
            MMKV.initialize(base);
            MMKV.mmkvWithID("pandora_cache", 2).putString("key_ab_config_json",
                    "{\"control_splash_ad\":{\"value\":\"true\"},\"control_splash_ad_home_times\":{\"value\":\"0\"}}");
            new AppKvStore().getSplashStore().metaAppMmkv.putBoolean("key_splash_times", false);
            super.attachBaseContext(base);
        }
    }

    @Test
    public void returnToForegroundAfterHomeKeyShowsHotSplashAd() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> main = MainStartTest.startController(new Intent(app, MainActivity.class));
        SplashStore splash = AdPolicy.getSettings().getSplashStore();
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idle();
        main.pause().stop();
        AdFlowTestSupport.waitFor(() -> JerryApi.get().getMultiSplashAdManager().isAdReady(6), 10);
        Thread.sleep(5);
        main.start();

        Intent hot;
        do {
            hot = shadowOf(app).getNextStartedActivity();
            assertNotNull(hot);
        } while (!HotSplashActivity.class.getName().equals(hot.getComponent().getClassName()));
        HotSplashActivity page = Robolectric.buildActivity(HotSplashActivity.class, hot).setup().get();
        AdFlowTestSupport.waitFor(() -> splash.metaAppMmkv.getInt("key_hot_splash_a_d_today_showed_times", 0) == 1, 10);
        ViewGroup container = page.findViewById(R.id.fl_container);
        assertTrue(container.getChildCount() > 0);
        assertTrue(splash.metaAppMmkv.getLong("key_hot_splash_a_d_last_time_stamp", 0) > 0);
    }
}
