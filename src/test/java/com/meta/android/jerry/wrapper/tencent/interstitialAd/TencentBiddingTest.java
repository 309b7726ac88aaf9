package com.meta.android.jerry.wrapper.tencent.interstitialAd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.meta.android.jerry.protocol.LoadCallback;
import com.meta.android.jerry.protocol.ad.AdInfo;
import com.meta.android.jerry.protocol.ad.BaseAd;
import com.meta.android.jerry.protocol.ad.ILoadAd;
import com.meta.android.jerry.wrapper.tencent.splash.TencentSplashAd;
import com.qq.e.comm.managers.GDTAdSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ads.manager.AdFlowTestSupport;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class TencentBiddingTest {

    private static TencentInterstitialAd load(Activity activity, String unitId, boolean bidding) {
        AdInfo.Builder info = new AdInfo.Builder();
        info.provider = "tencent";
        info.unitId = unitId;
        info.isBidding = bidding;
        TencentInterstitialAd ad = new TencentInterstitialAd(info.build());
        ad.loadAd(activity, new LoadCallback() {
            @Override
            public void onLoadSuccess() {
            }

            @Override
            public void onLoadFail(String error) {
            }

            @Override
            public void onLoadTimeout() {
            }
        }, null);
        return ad;
    }

    @Test
    public void aBiddingAdTakesItsBidAsPriceAndTheHighestBidRanksFirst() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GDTAdSdk.init(activity.getApplicationContext(), "standin-gdt");
        TencentInterstitialAd first = load(activity, "tx-inter-1", true);
        TencentInterstitialAd second = load(activity, "tx-inter-2", true);
        TencentInterstitialAd waterfall = load(activity, "tx-inter-3", false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertTrue(first.isAdReady() && second.isAdReady());
        assertTrue(first.getPrice() > 0 && second.getPrice() > 0);
        assertNotEquals(first.getPrice(), second.getPrice());
        assertEquals("a waterfall ad keeps its configured price", 0, waterfall.getPrice());
        List<BaseAd> ads = Arrays.asList(first, second, waterfall);
        BaseAd best = first.getPrice() > second.getPrice() ? first : second;
        assertSame(best, Collections.max(ads));
        assertEquals(1, best.compareTo(waterfall));
    }

    @Test
    public void anInterstitialLoadedAgainTellsEachLoadToItsOwnCallbackOnly() throws Exception {
        Activity activity = AdFlowTestSupport.host();
        GDTAdSdk.init(activity.getApplicationContext(), "standin-gdt");
        assertEachLoadToItsOwnCallback(activity, new TencentInterstitialAd(AdFlowTestSupport.unit("tencent", "tx-inter-4").build()));
    }

    @Test
    public void aSplashLoadedAgainTellsEachLoadToItsOwnCallbackOnly() throws Exception {
        Activity activity = AdFlowTestSupport.host();
        GDTAdSdk.init(activity.getApplicationContext(), "standin-gdt");
        assertEachLoadToItsOwnCallback(activity, new TencentSplashAd(AdFlowTestSupport.unit("tencent", "tx-splash-1").build()));
    }

    /**
     * Loads the ad twice, each time with a new callback, as a second request for the same unit does; each load's
     * callback hears one answer.
     */
    private static void assertEachLoadToItsOwnCallback(Activity activity, ILoadAd ad) throws InterruptedException {
        List<String> first = new CopyOnWriteArrayList<>();
        List<String> second = new CopyOnWriteArrayList<>();
        AdFlowTestSupport.load(ad, activity, first);
        AdFlowTestSupport.load(ad, activity, second);
        // what the ad tells the aggregator's event listener ("ad.") is not the load callback's
        first.removeIf(heard -> heard.startsWith("ad."));
        second.removeIf(heard -> heard.startsWith("ad."));

        assertEquals(Collections.singletonList("loaded"), first);
        assertEquals(Collections.singletonList("loaded"), second);
    }
}
