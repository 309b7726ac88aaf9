package app.ads.elnoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import ads.manager.AdFlowTestSupport;

import com.meta.android.jerry.protocol.ContextExtra;
import com.meta.android.jerry.protocol.ad.AdInfo;
import com.meta.android.jerry.protocol.ad.IMultiBannerAd;
import com.meta.android.jerry.protocol.ad.multibanner.JerryBannerAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A GroMore banner: asked for before the SDK's config is there, it loads when the config comes and shows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ElnoToBannerAdTest {

    @Test
    public void bannerRequestedBeforeTheConfigLoadsWhenItArrivesAndShowsInTheContainer() throws Exception {
        Activity host = AdFlowTestSupport.host();
        List<String> events = new CopyOnWriteArrayList<>();
        ElnoToWrapper wrapper = new ElnoToWrapper();
        wrapper.init(host, "standin-gromore", ok -> events.add("init " + ok));

        AdInfo.Builder info = AdFlowTestSupport.unit("gromore", "gm-banner-1");
        info.width = 320;
        info.height = 50;
        JerryBannerAd ad = wrapper.getBannerAd(info.build());
        // the SDK's config comes on the main looper; the network's banner loads off it
        AdFlowTestSupport.load(ad, host, events);
        assertTrue(events.toString(), events.contains("loaded") && ad.isAdReady());

        FrameLayout container = new FrameLayout(host);
        host.setContentView(container);
        ad.showAd(container, AdFlowTestSupport.recorder(IMultiBannerAd.IMultiBannerAdListener.class, events, ""),
                new ContextExtra.Builder().setPos(9).build());
        AdFlowTestSupport.waitFor(() -> events.contains("onShow"), 10);
        assertEquals(events.toString(), 1, container.getChildCount());
    }
}
