package ads.manager;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import ad.splash.manager.AdStrategyManager;
import app.ad.banner.event.GamePkgEvent;
import app.start.BackendApplication;
import app.toutiao.ToutiaoWrapper;
import core.client.InstallManager;
import core.client.MetaCore;
import xiaofei.library.hermes.eventbus.HermesEventBus;

import com.meta.android.bobtail.manager.core.download.AdCacheManager;
import com.meta.android.jerry.protocol.LoadCallback;
import com.meta.android.jerry.protocol.ad.AdEventListener;
import com.meta.android.jerry.protocol.ad.AdInfo;
import com.meta.android.jerry.protocol.ad.ILoadAd;
import com.meta.box.ad.entrance.activity.RepackGameAdActivity;
import com.meta.box.ui.main.MainActivity;
import com.tencent.mmkv.MMKV;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;


/**
 * The app's start on a later run (LaterStart, launch) and what a game sends it (its resume, its ad page's intent);
 * waits on the main looper; loads one network's ad in a page as the aggregator does, recording what the ad tells.
 */
public final class AdFlowTestSupport {
    private AdFlowTestSupport() {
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

    /**
     * Waits for the in-house ad server's video to be on disk. Robolectric's SystemClock.sleep moves the clock without
     * waiting, so while the in-house SDK's download loop waits for the video, an ad's 30 minutes can pass at once; an
     * ad loaded once the video is on disk starts no download.
     */
    public static void waitForInHouseVideo(String serverUrl) throws InterruptedException {
        String video = serverUrl + "creative/video.wav";
        waitFor(() -> AdCacheManager.VideoFileCache.getInstance().getCachedFile(video) != null, 10);
    }

    /** A started page for an ad to load and show in. */
    public static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The Pangle wrapper, started in the page as the aggregator starts it; its start is recorded in events. */
    public static ToutiaoWrapper pangle(Activity host, List<String> events) {
        ToutiaoWrapper wrapper = new ToutiaoWrapper();
        wrapper.init(host, "standin-pangle", ok -> events.add("init " + ok));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return wrapper;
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
     * A later launch (BackendApplication.Agreed) whose earlier run fetched the remote config with the ad switches on:
     * self-promotion ads, the launcher's splash ad and the interstitial before a game.
     */
    public static class LaterStart extends BackendApplication.Agreed {
        @Override
        protected void attachBaseContext(Context base) {
            MMKV.initialize(base);
            MMKV.mmkvWithID("pandora_cache", 2).putString("key_ab_config_json", "{\"control_live_ad_open\":{\"value\":\"true\"},"
                    + "\"control_toutiao_splash_ad\":{\"value\":\"true\"},\"control_game_splash_ad2\":{\"value\":\"1\"}"
                    + moreSwitches() + "}");
            super.attachBaseContext(base);
        }

        /** Further switches of that config, each as ",\"key\":{...}". */
        protected String moreSwitches() {
            return "";
        }
    }

    /** Starts the launcher activity as Android does. */
    public static ActivityController<MainActivity> launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(MainActivity.class, launcher).setup();
    }

    /** A game in the engine, as its install leaves it. */
    static void install(String game) throws Exception {
        File apk = MetaCore.get().baseApk(game);
        apk.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[]{'P', 'K'});
        }
        assertTrue(InstallManager.get().accept(game, null));
    }

    /** The game's activity resumes: the event that has the host prepare the game's ads (ResumePrepareHandler). */
    public static void gameResumed(String game, int pos) throws InterruptedException {
        HermesEventBus.getDefault().post(new GamePkgEvent(game));
        waitFor(() -> AdStrategyManager.Holder.INSTANCE.getPlacement(pos) != null, 10);
    }

    /**
     * The ad page that a game installed in the engine asks for once its activity has resumed: its package and the
     * position of its ad.
     */
    public static ActivityController<RepackGameAdActivity> adPage(String game, int pos) throws Exception {
        install(game);
        gameResumed(game, pos);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RepackGameAdActivity.class)
                .putExtra("packagename", game).putExtra("gameAdType", pos);
        return Robolectric.buildActivity(RepackGameAdActivity.class, intent).setup();
    }

    /** The activity of that class that the app starts next (within the seconds), created as Android does. */
    public static <T extends Activity> ActivityController<T> started(Class<T> type, int seconds) throws InterruptedException {
        Intent[] intent = new Intent[1];
        waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                intent[0] = next;
            }
            return intent[0] != null;
        }, seconds);
        return Robolectric.buildActivity(type, intent[0]).setup();
    }
}
