package ads.mobvista;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import ads.manager.AdFlowTestSupport;

import com.meta.android.jerry.protocol.ContextExtra;
import com.meta.android.jerry.protocol.ad.IMultiVideoAd;
import com.meta.android.jerry.protocol.ad.multivideo.JerryVideoAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A Mintegral reward video through the network's wrapper: the SDK starts, the video loads, plays to its reward and closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MobvistaVideoAdTest {

    @Test
    public void rewardVideoLoadsThroughTheWrapperPlaysToItsRewardAndCloses() throws Exception {
        Activity host = AdFlowTestSupport.host();
        List<String> events = new CopyOnWriteArrayList<>();
        MobvistaWrapper wrapper = started(host, events);

        JerryVideoAd ad = wrapper.getRewardVideoAd(AdFlowTestSupport.unit(MobvistaWrapper.UM_NAME, "mb-reward-1").build());
        AdFlowTestSupport.load(ad, host, events);
        assertTrue(events.toString(), events.contains("loaded") && ad.isAdReady());

        showToReward(ad, host, events);
        assertTrue(events.toString(), events.contains("onShow") && events.contains("ad.onShowReward"));

        Dialog video = ShadowDialog.getLatestDialog();
        video.cancel();
        AdFlowTestSupport.waitFor(() -> events.contains("onShowClose"), 5);
        assertTrue(events.toString(), !events.contains("onShowSkip"));
        assertTrue(events.toString(), events.contains("init true"));
    }

    @Test
    public void aSecondLoadOfTheSameVideoIsToldToItsOwnCallbacksAndShowListener() throws Exception {
        Activity host = AdFlowTestSupport.host();
        List<String> events = new CopyOnWriteArrayList<>();
        MobvistaWrapper wrapper = started(host, events);

        JerryVideoAd ad = wrapper.getRewardVideoAd(AdFlowTestSupport.unit(MobvistaWrapper.UM_NAME, "mb-reward-1").build());
        AdFlowTestSupport.load(ad, host, new CopyOnWriteArrayList<>());
        AdFlowTestSupport.load(ad, host, events);
        assertTrue(events.toString(), events.contains("loaded") && ad.isAdReady());

        showToReward(ad, host, events);
        assertTrue(events.toString(), events.contains("onShow") && events.contains("ad.onShowReward"));
    }

    /** The network's wrapper, started with the strategy's key for it (app id and app key); its start goes to events. */
    private static MobvistaWrapper started(Activity host, List<String> events) throws InterruptedException {
        MobvistaWrapper wrapper = new MobvistaWrapper();
        wrapper.init(host, "standin-app_standin-key", ok -> events.add("init " + ok));
        AdFlowTestSupport.waitFor(wrapper::isInited, 5);
        return wrapper;
    }

    /** Shows the loaded video in the page and waits for its reward; what it tells goes to events. */
    private static void showToReward(JerryVideoAd ad, Activity host, List<String> events) throws InterruptedException {
        ad.showAd(host, AdFlowTestSupport.recorder(IMultiVideoAd.IMultiVideoAdListener.class, events, ""),
                new ContextExtra.Builder().setPos(1).build());
        AdFlowTestSupport.waitFor(() -> events.contains("onShowReward"), 10);
    }
}
