package com.meta.android.bobtail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.meta.android.bobtail.ads.api.param.AdRequestParam;
import com.meta.android.bobtail.ads.api.param.SdkConfig;
import com.meta.android.bobtail.ads.api.ad.IRewardVideoAd;
import com.meta.android.bobtail.ads.api.ad.ISplashAd;
import com.meta.android.bobtail.ads.api.listener.IAdInteractionListener;
import com.meta.android.bobtail.ads.api.base.IBaseAdInfo;
import com.meta.android.bobtail.common.http.ApiPath;
import com.meta.android.bobtail.config.ad.AdConfigManager;
import com.meta.android.bobtail.apk.ApkManager;
import com.meta.android.bobtail.ui.activity.BobRewardVideoActivity;
import ads.manager.AdFlowTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import standin.backend.InHouseAdServer;

/**
 * The in-house ad SDK against the stand-in ad server. The SDK initialises once per process, so the
 * start-up test runs first. The ad cache's package is instrumented so that the test can move its clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.meta.android.bobtail.manager.core.download")
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class InHouseAdTest {
    private MockWebServer server;
    private InHouseAdServer adServer;

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.start();
        adServer = new InHouseAdServer(server.url("/").toString());
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                MockResponse response = adServer.handle(request);
                return response != null ? response : new MockResponse().setResponseCode(404);
            }
        });
        ApiPath.host = server.url("/").toString();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static IRewardVideoAd loadRewardVideo(String unitId) throws InterruptedException {
        BobtailApi.get().init(RuntimeEnvironment.getApplication(), new SdkConfig.Builder("standin-app", "test").build());
        AtomicReference<IRewardVideoAd> loaded = new AtomicReference<>();
        AtomicReference<String> error = new AtomicReference<>();
        BobtailApi.get().getRequestManager().loadRewardVideoAd(new AdRequestParam.Builder().setUnitId(unitId).build(),
                new IRewardVideoAd.RewardVideoListener() {
                    @Override
                    public void onAdLoaded(IBaseAdInfo ad) {
                        loaded.set((IRewardVideoAd) ad);
                    }

                    @Override
                    public void onError(int code, String message) {
                        error.set(code + " " + message);
                    }
                });
        waitFor(() -> loaded.get() != null || error.get() != null);
        assertNotNull("load failed: " + error.get(), loaded.get());
        return loaded.get();
    }

    /** The fill answers with its body changed by edit. */
    private void editFill(java.util.function.UnaryOperator<String> edit) {
        Dispatcher answers = server.getDispatcher();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                MockResponse response = answers.dispatch(request);
                return request.getPath().startsWith("/fill/") ? response.setBody(edit.apply(response.getBody().readUtf8())) : response;
            }
        });
    }

    /** The error a reward video load of the unit ends with. */
    private static String rewardVideoLoadError(String unitId) throws InterruptedException {
        BobtailApi.get().init(RuntimeEnvironment.getApplication(), new SdkConfig.Builder("standin-app", "test").build());
        AtomicReference<String> outcome = new AtomicReference<>();
        BobtailApi.get().getRequestManager().loadRewardVideoAd(new AdRequestParam.Builder().setUnitId(unitId).build(),
                new IRewardVideoAd.RewardVideoListener() {
                    @Override
                    public void onAdLoaded(IBaseAdInfo ad) {
                        outcome.set("loaded");
                    }

                    @Override
                    public void onError(int code, String message) {
                        outcome.set(code + " " + message);
                    }
                });
        waitFor(() -> outcome.get() != null);
        return outcome.get();
    }

    /** An ad loaded once its video is on disk (AdFlowTestSupport.waitForInHouseVideo tells why). */
    private IRewardVideoAd loadRewardVideoWithItsVideoOnDisk(String unitId) throws InterruptedException {
        loadRewardVideo(unitId);
        AdFlowTestSupport.waitForInHouseVideo(server.url("/").toString());
        return loadRewardVideo(unitId);
    }

    @Test
    public void splashFillGivesUpAfterItsThreeSecondBudget() throws Exception {
        BobtailApi.get().init(RuntimeEnvironment.getApplication(), new SdkConfig.Builder("standin-app", "test").build());
        Dispatcher answers = server.getDispatcher();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                MockResponse response = answers.dispatch(request);
                return request.getPath().startsWith("/fill/") ? response.setHeadersDelay(6, TimeUnit.SECONDS) : response;
            }
        });
        AtomicReference<String> outcome = new AtomicReference<>();
        long start = System.nanoTime();
        BobtailApi.get().getRequestManager().loadSplashAd(new AdRequestParam.Builder().setUnitId("splash-1").build(),
                new ISplashAd.SplashAdListener() {
                    @Override
                    public void onTimeout() {
                        outcome.set("timeout");
                    }

                    @Override
                    public void onAdLoaded(IBaseAdInfo ad) {
                        outcome.set("loaded");
                    }

                    @Override
                    public void onError(int code, String message) {
                        outcome.set("error " + code);
                    }
                });
        waitFor(() -> outcome.get() != null);
        long seconds = TimeUnit.NANOSECONDS.toSeconds(System.nanoTime() - start);
        assertEquals("error 1000", outcome.get());
        assertTrue("took " + seconds + " s", seconds < 5);
    }

    @Test
    public void anAdPastItsEffectiveTimeIsNotShown() throws Exception {
        IRewardVideoAd ad = loadRewardVideoWithItsVideoOnDisk("unit-3");
        assertTrue(ad.isAdReady());
        AtomicReference<String> showError = new AtomicReference<>();
        ad.setInteractionListener((IAdInteractionListener.IVideoAdInteractionListener.IRewardVideoInteractionListener)
                Proxy.newProxyInstance(getClass().getClassLoader(),
                        new Class<?>[]{IAdInteractionListener.IVideoAdInteractionListener.IRewardVideoInteractionListener.class},
                        (proxy, method, args) -> {
                            if (method.getName().equals("onAdShowError")) {
                                showError.set(args[0] + " " + args[1]);
                            }
                            return null;
                        }));
        // The stand-in server's ads stay valid for 30 minutes.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(31));
        assertFalse(ad.isAdReady());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ad.showAd(host, null);
        assertEquals("1004 reward video expired", showError.get());
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void aStartUpTakesTheSettingsOfTheAdServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BobtailApi.get().init(app, new SdkConfig.Builder("standin-app", "test").build());
        waitFor(() -> AdConfigManager.getInstance().getCloseDelaySeconds() == 2);
        assertEquals(2, AdConfigManager.getInstance().getCloseDelaySeconds());
        assertTrue(AdConfigManager.getInstance().getDownloadDialogConfig().isShow());
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/api/config/sdk", request.getRequestUrl().encodedPath());
        assertTrue(request.getBody().readUtf8().contains("standin-app"));
    }

    @Test
    public void loadingAnAdReportsItsEvents() throws Exception {
        loadRewardVideo("unit-2");
        waitFor(() -> adServer.stats().stream().anyMatch(event -> event.contains("ad_request_success")));
        String request = adServer.stats().stream().filter(event -> event.contains("\"ad_request\"")).findFirst().orElse("");
        String success = adServer.stats().stream().filter(event -> event.contains("ad_request_success")).findFirst().orElse("");
        assertTrue(request, request.startsWith("/stats/video ") && request.contains("unit-2"));
        assertTrue(success, success.contains("unit-2") && success.contains("\"ls\""));
    }

    @Test
    public void rewardVideoLoadsShowsItsPageAndDownloadsTheApp() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(InHouseAdServer.VIDEO_SECONDS * 1000, 0));
        IRewardVideoAd ad = loadRewardVideoWithItsVideoOnDisk("unit-1");

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ad.showAd(host, null);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull("not shown", started);
        assertEquals(BobRewardVideoActivity.class.getName(), started.getComponent().getClassName());
        BobRewardVideoActivity page = Robolectric.buildActivity(BobRewardVideoActivity.class, started).setup().get();
        assertFalse(page.isFinishing());
        assertNotNull(page.videoPlayer);

        // The bar under the video asks for the app: the download dialog opens, and its button downloads the app.
        page.findViewById(com.meta.android.bobtail.R.id.bottomLayout_container).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(com.meta.android.bobtail.R.id.solvarioDownloadBtn).performClick();
        waitFor(() -> ApkManager.getInstance().checkApkValid(adServer.appUrl()));
        assertTrue(ApkManager.getInstance().checkApkValid(adServer.appUrl()));
        assertTrue(new File(ApkManager.getInstance().getApkPath(adServer.appUrl())).length() > 0);
    }

    @Test
    public void unfilledRewardVideoTellsItsListener() throws Exception {
        editFill(body -> "{\"return_code\":1002,\"return_msg\":\"unfilled\",\"data\":\"[]\"}");
        assertEquals("1002 unfilled", rewardVideoLoadError("unit-5"));
    }

    @Test
    public void downloadTypeAdWhoseLinkDoesNotResolveTellsItsListener() throws Exception {
        // The link of a download-type ad is resolved first; here it answers with the app, not JSON.
        editFill(body -> body.replace("\\\"type\\\":0,", "\\\"type\\\":0,\\\"isVisitDownloadType\\\":1,"));
        assertEquals("1002 parse error or unfilled", rewardVideoLoadError("unit-6"));
    }
}
