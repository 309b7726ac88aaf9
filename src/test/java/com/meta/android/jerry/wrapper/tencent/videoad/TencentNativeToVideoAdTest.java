package com.meta.android.jerry.wrapper.tencent.videoad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import ads.manager.AdFlowTestSupport;

import com.meta.android.jerry.protocol.ContextExtra;
import com.meta.android.jerry.protocol.ad.AdInfo;
import com.meta.android.jerry.protocol.ad.IMultiVideoAd;
import com.qq.e.comm.managers.GDTAdSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class TencentNativeToVideoAdTest {

    /** The stand-in SDK's native ad of a reward-video unit, loaded. */
    private static TencentNativeToVideoAd loaded(Activity host, List<String> events) throws Exception {
        GDTAdSdk.init(host.getApplicationContext(), "standin-gdt");
        AdInfo.Builder info = AdFlowTestSupport.unit("tencent", "tx-native-1");
        info.videoType = 2;
        TencentNativeToVideoAd ad = new TencentNativeToVideoAd(info.build());
        AdFlowTestSupport.load(ad, host, events);
        return ad;
    }

    @Test
    public void nativeAdLoadsAndPlaysAsARewardVideo() throws Exception {
        Activity host = AdFlowTestSupport.host();
        List<String> events = new CopyOnWriteArrayList<>();
        TencentNativeToVideoAd ad = loaded(host, events);
        assertTrue(events.toString(), events.contains("loaded"));
        assertTrue(ad.isAdReady());

        ad.showAd(host, AdFlowTestSupport.recorder(IMultiVideoAd.IMultiVideoAdListener.class, events, ""),
                new ContextExtra.Builder().setPos(1).build());
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(TencentJerryNativeAdActivity.class.getName(), page.getComponent().getClassName());

        TencentJerryNativeAdActivity activity = Robolectric.buildActivity(TencentJerryNativeAdActivity.class, page).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(events.toString(), events.contains("onShowReward"));
        assertTrue(events.contains("ad.onShowReward"));

        activity.closeableLayout.countDownText.performClick();
        assertTrue(events.contains("onShowClose"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingAndReturningToThePageNeitherShortensTheCountdownNorRepeatsTheReward() throws Exception {
        Activity host = AdFlowTestSupport.host();
        List<String> events = new CopyOnWriteArrayList<>();
        TencentNativeToVideoAd ad = loaded(host, events);
        ad.showAd(host, AdFlowTestSupport.recorder(IMultiVideoAd.IMultiVideoAdListener.class, events, ""),
                new ContextExtra.Builder().setPos(1).build());
        Intent page = shadowOf(host).getNextStartedActivity();
        ActivityController<TencentJerryNativeAdActivity> activity =
                Robolectric.buildActivity(TencentJerryNativeAdActivity.class, page).setup();

        // the user leaves the page and comes back, four times within the 5 s countdown's first second
        for (int i = 0; i < 4; i++) {
            activity.pause().resume();
        }
        assertFalse(events.toString(), events.contains("onShowReward"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(1, events.stream().filter("onShowReward"::equals).count());
        activity.pause().resume();
        assertEquals("the reward is told once", 1, events.stream().filter("onShowReward"::equals).count());
    }

    @Test
    public void aRewardVideoLoadedAndShownAgainTellsTheClickOnTheSecondAd() throws Exception {
        Activity host = AdFlowTestSupport.host();
        GDTAdSdk.init(host.getApplicationContext(), "standin-gdt");
        TencentRewardVideoAd ad = new TencentRewardVideoAd(AdFlowTestSupport.unit("tencent", "tx-reward-1").build());
        for (int round = 1; round <= 2; round++) {
            List<String> events = new CopyOnWriteArrayList<>();
            AdFlowTestSupport.load(ad, host, events);
            ad.showAd(host, AdFlowTestSupport.recorder(IMultiVideoAd.IMultiVideoAdListener.class, events, ""),
                    new ContextExtra.Builder().setPos(1).build());
            AdFlowTestSupport.waitFor(() -> events.contains("onShow"), 10);
            // the video page: the creative, then its close button
            ViewGroup page = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
            page.getChildAt(0).performClick();
            page.getChildAt(1).performClick();
            assertTrue("ad " + round + ": " + events, events.contains("onShowClick") && events.contains("ad.onShowClick"));
        }
    }
}
