package com.meta.android.jerry.wrapper.kuaishou.interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.meta.android.jerry.protocol.ContextExtra;
import com.meta.android.jerry.protocol.LoadCallback;
import com.meta.android.jerry.protocol.ad.AdEventListener;
import com.meta.android.jerry.protocol.ad.AdInfo;
import com.meta.android.jerry.protocol.ad.IMultiInterstitialAd;
import com.meta.android.jerry.wrapper.kuaishou.R;
import com.meta.android.jerry.wrapper.kuaishou.nativead.native2interstitial.KsNativeToInterstitialAdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class KsNativeToInterstitialAdTest {

    @Test
    public void nativeAdLoadsAndShowsAsAnInterstitialDialog() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        KsAdSDK.init(host.getApplicationContext(), new SdkConfig.Builder().appId("standin-ks").build());
        AdInfo.Builder info = new AdInfo.Builder();
        info.provider = "kuaishou";
        info.unitId = "9001";
        KsNativeToInterstitialAd ad = new KsNativeToInterstitialAd(info.build(), KsAdSDK.getLoadManager());
        List<String> events = new ArrayList<>();
        AdEventListener adEvents = (AdEventListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{AdEventListener.class}, (proxy, method, args) -> events.add(method.getName()) ? null : null);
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
        }, adEvents);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(events.toString(), events.contains("loaded") && ad.isAdReady());

        ad.showAd(new IMultiInterstitialAd.IMultiInterstitialAdListener() {
            @Override
            public void onShow(Map<String, String> adEventInfo) {
                events.add("show");
            }

            @Override
            public void onShowClick() {
                events.add("click");
            }

            @Override
            public void onShowClose() {
                events.add("close");
            }

            @Override
            public void onShowError(int code, String message) {
                events.add("error " + code);
            }
        }, new ContextExtra.Builder().setPos(2).build());
        shadowOf(Looper.getMainLooper()).idle();
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(KsNativeToInterstitialAdActivity.class.getName(), page.getComponent().getClassName());

        KsNativeToInterstitialAdActivity activity = Robolectric.buildActivity(KsNativeToInterstitialAdActivity.class, page).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(events.toString(), events.contains("show"));

        dialog.findViewById(R.id.jerry_ks_in_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.toString(), events.contains("close") && events.contains("onShowClose"));
        assertTrue(activity.isFinishing());
    }
}
