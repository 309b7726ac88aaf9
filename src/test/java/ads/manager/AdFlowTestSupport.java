package ads.manager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Looper;

import ad.splash.manager.AdStrategyManager;
import ad.splash.manager.JerryAgent;
import ad.splash.manager.SspApi;
import ads.manager.callback.AdInitListener;
import app.account.storage.AppKvStore;
import app.start.BackendApplication;

import com.meta.android.jerry.JerryApi;
import com.meta.android.jerry.SdkConfig;
import com.meta.android.jerry.protocol.LoadCallback;
import com.meta.android.jerry.protocol.ad.AdEventListener;
import com.meta.android.jerry.protocol.ad.AdInfo;
import com.meta.android.jerry.protocol.ad.ILoadAd;
import com.meta.box.ui.main.MainActivity;
import com.tencent.mmkv.MMKV;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import standin.backend.AdServer;

/**
 * Starts the ad back-end stand-in and the ad SDK the way the app's start-up does (AdManager's
 * application, JerryApi.init with the app's settings), and waits on the main looper; loads one
 * network's ad in a page as the aggregator does, recording what the ad tells; or starts the whole app on a later run.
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

    /** A started page for an ad to load and show in. */
    public static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** One unit of a network, as the aggregator's strategy names it. */
    public static AdInfo.Builder unit(String provider, String unitId) {
        AdInfo.Builder info = new AdInfo.Builder();
        info.provider = provider;
        info.unitId = unitId;
        return info;
    }

    /** A listener of the given type that adds the prefix and the name of each call to events. */
    public static <T> T recorder(Class<T> type, List<String> events, String prefix) {
        return type.cast(Proxy.newProxyInstance(AdFlowTestSupport.class.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> events.add(prefix + method.getName()) ? null : null));
    }

    /**
     * Loads the ad in the page as the aggregator does and waits for its answer: "loaded", "failed ..." or "timeout";
     * what it tells the aggregator's event listener goes to events as "ad." and the name of the call.
     */
    public static void load(ILoadAd ad, Activity host, List<String> events) throws InterruptedException {
        ad.loadAd(host, new LoadCallback() {
            @Override
            public void onLoadSuccess() {
                events.add("loaded");
            }

            @Override
            public void onLoadFail(String error) {
                events.add("failed " + error);
            }

            @Override
            public void onLoadTimeout() {
                events.add("timeout");
            }
        }, recorder(AdEventListener.class, events, "ad."));
        waitFor(() -> events.contains("loaded") || events.contains("timeout")
                || events.stream().anyMatch(e -> e.startsWith("failed")), 10);
    }

    /**
     * The manifest's application on the back-end stand-in, on a later run of the app as a device has it installed: what
     * earlier runs stored is there before the start reads it (consent, the fetched remote config with the self-promotion
     * ads on), so the start runs its after-consent tasks.
     */
    public static class LaterStart extends BackendApplication {
        @Override
        protected void attachBaseContext(Context base) {
            MMKV.initialize(base);
            new AppKvStore().getLogStore().setProtocolAgreed();
            MMKV.mmkvWithID("pandora_cache", 2).putString("key_ab_config_json", "{\"control_live_ad_open\":{\"value\":\"true\"}}");
            try {
                installed(base.getApplicationInfo());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            super.attachBaseContext(base);
        }
    }

    /** The installed app: its APK with a native library, and the engine plug-in that an earlier start extracted (its version only). */
    static void installed(ApplicationInfo info) throws IOException {
        byte[] library = "standin".getBytes();
        File libraries = new File(info.dataDir, "lib");
        libraries.mkdirs();
        Files.write(new File(libraries, "libstandin.so").toPath(), library);
        info.nativeLibraryDir = libraries.getPath();
        File apk = new File(info.dataDir, "base.apk");
        zip(apk, "lib/arm64-v8a/libstandin.so", library);
        info.publicSourceDir = apk.getPath();
        zip(new File(info.dataDir, "p4n.c2e.v0/a01.x4i.p2h.api/a01.x4i.p2h.api-p.host"), "assets/lib_version", "v=standin".getBytes());
    }

    private static void zip(File file, String entry, byte[] content) throws IOException {
        file.getParentFile().mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            zip.putNextEntry(new ZipEntry(entry));
            zip.write(content);
        }
    }

    /** Starts the launcher activity as Android does. */
    public static MainActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }
}
