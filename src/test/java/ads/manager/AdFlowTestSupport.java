package ads.manager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import ad.splash.manager.AdStrategyManager;
import ad.splash.manager.JerryAgent;
import ad.splash.manager.SspApi;
import ads.manager.callback.AdInitListener;

import com.meta.android.jerry.JerryApi;
import com.meta.android.jerry.SdkConfig;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import standin.backend.AdServer;

/**
 * Starts the ad back-end stand-in and the ad SDK the way the app's start-up does (AdManager's
 * application, JerryApi.init with the app's settings), and waits on the main looper.
 */
public final class AdFlowTestSupport {
    static MockWebServer server;
    static AdServer ads;

    private AdFlowTestSupport() {
    }

    static synchronized AdServer startServer() throws Exception {
        if (server == null) {
            server = new MockWebServer();
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    MockResponse response = ads.handle(request);
                    return response != null ? response : new MockResponse().setResponseCode(404);
                }
            });
            server.start();
            ads = new AdServer(server.url("/").toString());
            SspApi.host = server.url("/").toString();
        }
        return ads;
    }

    public static void initSdk(Application app) throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        startServer();
        AdManager.application = app;
        AdManager.packageName = app.getPackageName();
        JerryApi.get().init(app, new SdkConfig.Builder()
                .setAppPackage(app.getPackageName())
                .setAppName("app")
                .setAppChannel("test")
                .setAppVersionCode(1L)
                .setAppVersionName("1.0")
                .setAppUid("user-1")
                .setPreloadSplashAd(false)
                .build(), new JerryInitAdapter(new AdInitListener() {
            @Override
            public void onInitSuccess() {
            }

            @Override
            public void onInitFailed(int code, String message) {
            }
        }));
        AdStrategyManager strategies = AdStrategyManager.Holder.INSTANCE;
        waitFor(() -> JerryAgent.AgentHolder.INSTANCE.initialized.get()
                && strategies.isValidStrategy(strategies.strategy) && strategies.getPlacement(AdServer.POS_SPLASH) != null, 10);
    }

    /** Runs the main looper until the condition holds; fails after the given seconds. */
    public static void waitFor(BooleanSupplier condition, int seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in " + seconds + " s");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }
}
