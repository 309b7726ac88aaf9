package app.ad.nativevideo;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import ads.manager.AdFlowTestSupport;
import app.toutiao.ToutiaoWrapper;

import com.meta.android.jerry.protocol.ContextExtra;
import com.meta.android.jerry.protocol.ad.AdInfo;
import com.meta.android.jerry.protocol.ad.IMultiVideoAd;
import com.meta.android.jerry.protocol.ad.multivideo.multireward.JerryNativeToVideoAd;
import com.meta.android.jerry.wrapper.toutiao.nativead.native2video.TtJerryNativeVideoAdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A Pangle native ad played as a rewarded video: its page counts down to the reward, then closing ends it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NativeToVideoAdTest {

    @Test
    public void videoPageCountsDownToTheRewardAndClosingAfterItFinishesThePage() throws Exception {
        Activity host = AdFlowTestSupport.host();
        List<String> events = new CopyOnWriteArrayList<>();
        ToutiaoWrapper wrapper = AdFlowTestSupport.pangle(host, events);

        AdInfo.Builder info = AdFlowTestSupport.unit("toutiao", "tt-native-video");
        info.type = 2;
        JerryNativeToVideoAd ad = wrapper.getNativeToVideoAd(info.build());
        assertNotNull(events.toString(), ad);
        AdFlowTestSupport.load(ad, host, events);
        assertTrue(events.toString(), events.contains("loaded") && ad.isAdReady());

        ad.showAd(host, AdFlowTestSupport.recorder(IMultiVideoAd.IMultiVideoAdListener.class, events, ""),
                new ContextExtra.Builder().setPos(1).build());
        Intent page = shadowOf(host).getNextStartedActivity();
        assertNotNull(events.toString(), page);
        TtJerryNativeVideoAdActivity video = Robolectric.buildActivity(TtJerryNativeVideoAdActivity.class, page).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(events.toString(), events.contains("onShowReward"));

        video.render.closeableLayout.countDownText.performClick();
        assertTrue(events.toString(), events.contains("onShowClose"));
        assertTrue(video.isFinishing());
    }
}
