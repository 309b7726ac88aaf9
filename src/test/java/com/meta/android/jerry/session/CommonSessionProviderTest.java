package com.meta.android.jerry.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import ad.splash.manager.SspApi;

import app.session.SessionManager;

import com.meta.android.jerry.InitJerryCallback;
import com.meta.android.jerry.JerryApi;
import com.meta.android.jerry.SdkConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import standin.backend.AdServer;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class CommonSessionProviderTest {

    @Test
    public void anActivityStartOpensTheAdSessionAndTheHomeKeyEndsItAtTheStop() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MockWebServer server = new MockWebServer();
        server.start();
        AdServer ads = new AdServer(server.url("/").toString());
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                MockResponse response = ads.handle(request);
                return response != null ? response : new MockResponse().setResponseCode(404);
            }
        });
        SspApi.host = server.url("/").toString();
        JerryApi.get().init(app, new SdkConfig.Builder().setAppPackage(app.getPackageName()).setAppName("app")
                .setAppChannel("test").setAppVersionCode(1L).setAppVersionName("1.0").setPreloadSplashAd(false).build(),
                new InitJerryCallback() {
                    @Override
                    public void onInitSuccess() {
                    }

                    @Override
                    public void onInitFailed(int code, String message) {
                    }
                });
        SessionManager.getInstance().activeCount.set(0);
        List<String> sessions = new CopyOnWriteArrayList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                sessions.add(intent.getAction());
            }
        };
        app.registerReceiver(receiver, new IntentFilter("com.jerry.session.start"));
        app.registerReceiver(receiver, new IntentFilter("com.jerry.session.end"));
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        waitFor(() -> sessions.contains("com.jerry.session.start"));

        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().stop();
        waitFor(() -> sessions.contains("com.jerry.session.end"));
        assertTrue(sessions.toString(), sessions.contains("com.jerry.session.end"));

        controller.start();
        waitFor(() -> sessions.lastIndexOf("com.jerry.session.start") > sessions.indexOf("com.jerry.session.end"));
        assertEquals("com.jerry.session.start", sessions.get(sessions.size() - 1));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }
}
