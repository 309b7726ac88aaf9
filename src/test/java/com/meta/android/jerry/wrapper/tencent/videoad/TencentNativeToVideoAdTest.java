package com.meta.android.jerry.wrapper.tencent.videoad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.meta.android.jerry.protocol.ContextExtra;
import com.meta.android.jerry.protocol.LoadCallback;
import com.meta.android.jerry.protocol.ad.AdEventListener;
import com.meta.android.jerry.protocol.ad.AdInfo;
import com.meta.android.jerry.protocol.ad.IMultiVideoAd;
import com.qq.e.comm.managers.GDTAdSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TencentNativeToVideoAdTest {

    @Test
    public void nativeAdLoadsAndPlaysAsARewardVideo() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GDTAdSdk.init(host.getApplicationContext(), "standin-gdt");
        AdInfo.Builder info = new AdInfo.Builder();
        info.provider = "tencent";
        info.unitId = "tx-native-1";
        info.videoType = 2;
        TencentNativeToVideoAd ad = new TencentNativeToVideoAd(info.build());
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
        assertTrue(events.toString(), events.contains("loaded"));
        assertTrue(ad.isAdReady());

        ad.showAd(host, new IMultiVideoAd.IMultiVideoAdListener() {
            @Override
            public void onShowReward() {
                events.add("reward");
            }

            @Override
            public void onShowSkip() {
                events.add("skip");
            }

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
        }, new ContextExtra.Builder().setPos(1).build());
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(TencentJerryNativeAdActivity.class.getName(), page.getComponent().getClassName());

        TencentJerryNativeAdActivity activity = Robolectric.buildActivity(TencentJerryNativeAdActivity.class, page).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(events.toString(), events.contains("reward"));
        assertTrue(events.contains("onShowReward"));

        activity.closeableLayout.countDownText.performClick();
        assertTrue(events.contains("close"));
        assertTrue(activity.isFinishing());
    }
}
