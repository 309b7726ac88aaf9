package app.ads.elnoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import ads.manager.AdFlowTestSupport;

import com.meta.android.jerry.protocol.ContextExtra;
import com.meta.android.jerry.protocol.LoadCallback;
import com.meta.android.jerry.protocol.ad.AdEventListener;
import com.meta.android.jerry.protocol.ad.AdInfo;
import com.meta.android.jerry.protocol.ad.IMultiBannerAd;
import com.meta.android.jerry.protocol.ad.multibanner.JerryBannerAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** A GroMore banner: asked for before the SDK's config is there, it loads when the config comes and shows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ElnoToBannerAdTest {

    @Test
    public void bannerRequestedBeforeTheConfigLoadsWhenItArrivesAndShowsInTheContainer() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new CopyOnWriteArrayList<>();
        ElnoToWrapper wrapper = new ElnoToWrapper();
        wrapper.init(host, "standin-gromore", ok -> events.add("init " + ok));

        AdInfo.Builder info = new AdInfo.Builder();
        info.provider = "gromore";
        info.unitId = "gm-banner-1";
        info.width = 320;
        info.height = 50;
        JerryBannerAd ad = wrapper.getBannerAd(info.build());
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
        // the SDK's config comes on the main looper; the network's banner loads off it
        AdFlowTestSupport.waitFor(() -> events.contains("loaded") || events.stream().anyMatch(e -> e.startsWith("failed")), 10);
        assertTrue(events.toString(), events.contains("loaded") && ad.isAdReady());

        FrameLayout container = new FrameLayout(host);
        host.setContentView(container);
        ad.showAd(container, new IMultiBannerAd.IMultiBannerAdListener() {
            @Override
            public void onRefreshShow(Map<String, String> adEventInfo) {
                events.add("refresh");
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
        }, new ContextExtra.Builder().setPos(9).build());
        AdFlowTestSupport.waitFor(() -> events.contains("show"), 10);
        assertEquals(events.toString(), 1, container.getChildCount());
    }
}
