package relive.ad;

import android.app.Application;
import android.content.Intent;

import ads.manager.AdFlowTestSupport;

import com.meta.box.ad.entrance.activity.InterstitialAdActivity;
import com.meta.box.ad.relive.ReliveImgDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Self-promotion on a later run with its switch on: the start's ad task fetches the material from the back end, and a
 * game's interstitial that no network serves shows the self-promotion picture instead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AdFlowTestSupport.LaterStart.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SelfPromotionAdTest {

    @Test
    public void materialFetchedAtTheStartShowsWhereNoNetworkServesTheInterstitial() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AdFlowTestSupport.launch();
        AdFlowTestSupport.waitFor(ReliveAdManager::hasValidAd, 20);

        Intent intent = new Intent(app, InterstitialAdActivity.class).putExtra("mpg_cm_pkg", "com.standin.game");
        Robolectric.buildActivity(InterstitialAdActivity.class, intent).setup();
        // the self-promotion picture page opens in the network's place
        AdFlowTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ReliveImgDialog, 10);
    }
}
