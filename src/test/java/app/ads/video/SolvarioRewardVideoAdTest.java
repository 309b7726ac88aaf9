package app.ads.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import ads.manager.AdFlowTestSupport;

import com.meta.android.bobtail.common.http.ApiPath;
import com.meta.android.bobtail.ui.activity.BobRewardVideoActivity;
import com.meta.android.jerry.protocol.ContextExtra;
import com.meta.android.jerry.protocol.ad.IMultiVideoAd;
import com.meta.android.jerry.protocol.ad.multivideo.JerryVideoAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.backend.BackendServer;

/** The in-house network through its wrapper: the SDK starts, a reward video loads from the ad server and opens its page. */
@RunWith(RobolectricTestRunner.class)
public class SolvarioRewardVideoAdTest {

    @Test
    public void rewardVideoLoadsFromTheAdServerThroughTheWrapperAndOpensItsPage() throws Exception {
        try (BackendServer backend = new BackendServer()) {
            ApiPath.host = backend.baseUrl;
            Activity host = AdFlowTestSupport.host();
            List<String> events = new CopyOnWriteArrayList<>();
            SolvarioWrapper wrapper = new SolvarioWrapper();
            wrapper.init(host.getApplication(), "standin-app", ok -> events.add("init " + ok));

            JerryVideoAd ad = wrapper.getRewardVideoAd(AdFlowTestSupport.unit("solvario", "unit-1").build());
            AdFlowTestSupport.load(ad, host, events);
            AdFlowTestSupport.waitForInHouseVideo(backend.baseUrl);
            ad = wrapper.getRewardVideoAd(AdFlowTestSupport.unit("solvario", "unit-1").build());
            AdFlowTestSupport.load(ad, host, events);
            assertTrue(events.toString(), events.contains("loaded"));
            AdFlowTestSupport.waitFor(ad::isAdReady, 5);

            ad.showAd(host, AdFlowTestSupport.recorder(IMultiVideoAd.IMultiVideoAdListener.class, events, ""),
                    new ContextExtra.Builder().setPos(1).build());
            Intent page = shadowOf(host).getNextStartedActivity();
            assertEquals(events.toString(), BobRewardVideoActivity.class.getName(), page.getComponent().getClassName());
        }
    }
}
