package app.ads.elnoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import ads.manager.AdFlowTestSupport;

import com.meta.android.jerry.protocol.ContextExtra;
import com.meta.android.jerry.protocol.ad.AdInfo;
import com.meta.android.jerry.protocol.ad.IMultiBannerAd;
import com.meta.android.jerry.protocol.ad.IMultiSplashAd;
import com.meta.android.jerry.protocol.ad.multibanner.JerryBannerAd;
import com.meta.android.jerry.protocol.ad.multisplash.JerrySplashAd;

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

    @Test
    public void aSplashLoadedAgainAfterAClickedOneTellsTheClickOnTheSecondAd() throws Exception {
        Activity host = AdFlowTestSupport.host();
        ElnoToWrapper wrapper = new ElnoToWrapper();
        wrapper.init(host, "standin-gromore", ok -> { });
        JerrySplashAd ad = wrapper.getSplashAd(AdFlowTestSupport.unit("gromore", "gm-splash-1").build());
        FrameLayout container = new FrameLayout(host);
        host.setContentView(container);
        for (int round = 1; round <= 2; round++) {
            List<String> events = new CopyOnWriteArrayList<>();
            AdFlowTestSupport.load(ad, host, events);
            ad.showAd(container, AdFlowTestSupport.recorder(IMultiSplashAd.IMultiSplashAdListener.class, events, ""),
                    new ContextExtra.Builder().setPos(5).build());
            AdFlowTestSupport.waitFor(() -> events.contains("onShow"), 10);
            withText(container, "AD ·").performClick();
            withText(container, "Skip").performClick();
            assertTrue("ad " + round + ": " + events, events.contains("onShowClick") && events.contains("ad.onShowClick"));
        }
    }

    /** The view on screen whose text starts with the given one, or null. */
    private static View withText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
