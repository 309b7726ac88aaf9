package com.meta.android.jerry.wrapper.kuaishou.interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import ads.manager.AdFlowTestSupport;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.meta.android.jerry.protocol.ContextExtra;
import com.meta.android.jerry.protocol.ad.IMultiInterstitialAd;
import com.meta.android.jerry.wrapper.kuaishou.R;
import com.meta.android.jerry.wrapper.kuaishou.nativead.native2interstitial.KsNativeToInterstitialAdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class KsNativeToInterstitialAdTest {

    @Test
    public void nativeAdLoadsAndShowsAsAnInterstitialDialog() throws Exception {
        Activity host = AdFlowTestSupport.host();
        KsAdSDK.init(host.getApplicationContext(), new SdkConfig.Builder().appId("standin-ks").build());
        KsNativeToInterstitialAd ad = new KsNativeToInterstitialAd(AdFlowTestSupport.unit("kuaishou", "9001").build(),
                KsAdSDK.getLoadManager());
        List<String> events = new CopyOnWriteArrayList<>();
        AdFlowTestSupport.load(ad, host, events);
        assertTrue(events.toString(), events.contains("loaded") && ad.isAdReady());

        ad.showAd(AdFlowTestSupport.recorder(IMultiInterstitialAd.IMultiInterstitialAdListener.class, events, ""),
                new ContextExtra.Builder().setPos(2).build());
        shadowOf(Looper.getMainLooper()).idle();
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(KsNativeToInterstitialAdActivity.class.getName(), page.getComponent().getClassName());

        KsNativeToInterstitialAdActivity activity = Robolectric.buildActivity(KsNativeToInterstitialAdActivity.class, page).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(events.toString(), events.contains("onShow"));

        dialog.findViewById(R.id.jerry_ks_in_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.toString(), events.contains("onShowClose") && events.contains("ad.onShowClose"));
        assertTrue(activity.isFinishing());
    }
}
