package ads.banner.express;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import ads.manager.AdFlowTestSupport;
import app.toutiao.ToutiaoWrapper;

import com.meta.android.jerry.protocol.ContextExtra;
import com.meta.android.jerry.protocol.ad.AdInfo;
import com.meta.android.jerry.protocol.ad.IMultiBannerAd;
import com.meta.android.jerry.protocol.ad.multibanner.JerryNativeToBannerAd;
import com.meta.android.jerry.wrapper.toutiao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A Pangle native ad shown as a banner: its title and description in the banner layout, removed by its close button. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ToutiaoNativeBannerTest {

    @Test
    public void nativeAdShowsAsABannerAndItsCloseButtonRemovesIt() throws Exception {
        Activity host = AdFlowTestSupport.host();
        List<String> events = new CopyOnWriteArrayList<>();
        ToutiaoWrapper wrapper = AdFlowTestSupport.pangle(host, events);

        AdInfo.Builder info = AdFlowTestSupport.unit("toutiao", "tt-native-banner");
        info.type = 2;
        JerryNativeToBannerAd ad = wrapper.getNativeToBannerAd(info.build());
        assertNotNull(events.toString(), ad);
        AdFlowTestSupport.load(ad, host, events);
        assertTrue(events.toString(), events.contains("loaded") && ad.isAdReady());

        FrameLayout container = new FrameLayout(host);
        host.setContentView(container);
        ad.showAd(container, AdFlowTestSupport.recorder(IMultiBannerAd.IMultiBannerAdListener.class, events, ""),
                new ContextExtra.Builder().setPos(9).build());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(events.toString(), 1, container.getChildCount());
        View banner = container.getChildAt(0);
        assertTrue(((TextView) banner.findViewById(R.id.jerry_tt_app_title)).getText().length() > 0);
        assertTrue(events.toString(), events.contains("onShow"));

        banner.findViewById(R.id.jerry_tt_native_banner_close).performClick();
        assertEquals(0, container.getChildCount());
        assertTrue(events.toString(), events.contains("onShowClose"));
    }
}
