package app.ad.nativevideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import app.toutiao.ToutiaoWrapper;

import com.meta.android.jerry.protocol.ContextExtra;
import com.meta.android.jerry.protocol.LoadCallback;
import com.meta.android.jerry.protocol.ad.AdEventListener;
import com.meta.android.jerry.protocol.ad.AdInfo;
import com.meta.android.jerry.protocol.ad.IMultiVideoAd;
import com.meta.android.jerry.protocol.ad.multivideo.multireward.JerryNativeToVideoAd;
import com.meta.android.jerry.wrapper.toutiao.nativead.native2video.TtJerryNativeVideoAdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** A Pangle native ad played as a rewarded video: its page counts down to the reward, then closing ends it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NativeToVideoAdTest {

    @Test
    public void videoPageCountsDownToTheRewardAndClosingAfterItFinishesThePage() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new CopyOnWriteArrayList<>();
        ToutiaoWrapper wrapper = new ToutiaoWrapper();
        wrapper.init(host, "standin-pangle", ok -> events.add("init " + ok));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        AdInfo.Builder info = new AdInfo.Builder();
        info.provider = "toutiao";
        info.unitId = "tt-native-video";
        info.type = 2;
        JerryNativeToVideoAd ad = wrapper.getNativeToVideoAd(info.build());
        assertNotNull(events.toString(), ad);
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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(events.toString(), events.contains("loaded") && ad.isAdReady());

        ad.showAd(host, new IMultiVideoAd.IMultiVideoAdListener() {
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

            @Override
            public void onShowReward() {
                events.add("reward");
            }

            @Override
            public void onShowSkip() {
                events.add("skip");
            }
        }, new ContextExtra.Builder().setPos(1).build());
        Intent page = shadowOf(host).getNextStartedActivity();
        assertNotNull(events.toString(), page);
        TtJerryNativeVideoAdActivity video = Robolectric.buildActivity(TtJerryNativeVideoAdActivity.class, page).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(events.toString(), events.contains("reward"));

        video.render.closeableLayout.countDownText.performClick();
        assertTrue(events.toString(), events.contains("close"));
        assertTrue(video.isFinishing());
    }
}
