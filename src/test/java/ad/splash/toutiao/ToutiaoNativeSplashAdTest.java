package ad.splash.toutiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ads.manager.AdFlowTestSupport;
import app.toutiao.ToutiaoWrapper;

import com.meta.android.jerry.protocol.ContextExtra;
import com.meta.android.jerry.protocol.ad.AdInfo;
import com.meta.android.jerry.protocol.ad.IMultiSplashAd;
import com.meta.android.jerry.protocol.ad.multisplash.JerryNativeToSplashAd;
import com.meta.android.jerry.wrapper.toutiao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A Pangle native ad shown as a splash: rendered into the splash layout, its video in place, and skipped. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ToutiaoNativeSplashAdTest {

    @Test
    public void nativeAdRendersAsASplashAndTheSkipButtonEndsIt() throws Exception {
        Activity host = AdFlowTestSupport.host();
        List<String> events = new CopyOnWriteArrayList<>();
        ToutiaoWrapper wrapper = AdFlowTestSupport.pangle(host, events);

        AdInfo.Builder info = AdFlowTestSupport.unit("toutiao", "tt-native-splash");
        info.type = 2;
        JerryNativeToSplashAd ad = wrapper.getNativeToSplashAd(info.build());
        assertNotNull(events.toString(), ad);
        AdFlowTestSupport.load(ad, host, events);
        assertTrue(events.toString(), events.contains("loaded") && ad.isAdReady());

        FrameLayout container = new FrameLayout(host);
        host.setContentView(container);
        ad.showAd(container, AdFlowTestSupport.recorder(IMultiSplashAd.IMultiSplashAdListener.class, events, ""),
                new ContextExtra.Builder().setPos(5).build());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(events.toString(), 1, container.getChildCount());
        View splash = container.getChildAt(0);
        assertEquals(R.id.fl_tt_splash_container, splash.getId());
        // the stand-in's ad is a video: its view fills the video area
        ViewGroup video = splash.findViewById(R.id.jerry_tt_splash_video_container);
        assertEquals(View.VISIBLE, video.getVisibility());
        assertEquals(1, video.getChildCount());

        splash.findViewById(R.id.jerry_tt_interstitial_close).performClick();
        assertTrue(events.toString(), events.contains("onShowSkip"));
    }
}
