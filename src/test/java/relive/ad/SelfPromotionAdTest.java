package relive.ad;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import ads.manager.AdFlowTestSupport;
import ads.manager.AdKoin;
import app.interactor.AdReportInteractor;

import com.meta.box.ad.entrance.activity.InterstitialAdActivity;
import com.meta.box.ad.relive.ReliveImgDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Self-promotion: with the switch on, the ad start asks the back end for the material, and a game's interstitial that no
 * network serves shows the self-promotion picture instead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = app.start.BackendApplication.class)
public class SelfPromotionAdTest {

    @Test
    public void materialFromTheBackEndShowsWhereNoNetworkServesTheInterstitial() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AdKoin.remoteConfig("{\"control_live_ad_open\":{\"value\":\"true\"}}");
        AdFlowTestSupport.initSdk(app);
        // what the ad start-up task asks for
        KoinJavaComponent.<AdReportInteractor>get(AdReportInteractor.class).requestLiveAdConfig(0);
        AdFlowTestSupport.waitFor(ReliveAdManager::hasValidAd, 10);

        Intent intent = new Intent(app, InterstitialAdActivity.class).putExtra("mpg_cm_pkg", "com.standin.game");
        Robolectric.buildActivity(InterstitialAdActivity.class, intent).setup();
        AdFlowTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ReliveImgDialog, 10);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
