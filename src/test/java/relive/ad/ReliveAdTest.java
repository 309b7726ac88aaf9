package relive.ad;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import ads.manager.AdFlowTestSupport;
import ads.manager.AdKoin;

import com.meta.box.ad.entrance.activity.InterstitialAdActivity;
import com.meta.box.ad.relive.ReliveImgDialog;
import com.meta.box.ad.relive.model.ReliveAdConfigInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReliveAdTest {

    @Test
    public void interstitialWithoutANetworkAdShowsTheStoredSelfPromotionPicture() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AdFlowTestSupport.initSdk(app);
        AdKoin.start(app);
        // what the ad report interactor stores after the relive toggle and material request
        ReliveAdManager.pandoraEnabled = true;
        ReliveAdManager.saveConfigInfoList(List.of(new ReliveAdConfigInfo("m-1", "com.standin.promoted",
                "file:///android_asset/standin_ad.png", "https://promo.standin/", null, null, 3,
                System.currentTimeMillis() + 3600_000L, 0)));
        ReliveAdManager.adConfigInfoList = null;

        // no network serves the page's default position, so the relive manager steps in
        Intent intent = new Intent(app, InterstitialAdActivity.class).putExtra("mpg_cm_pkg", "com.standin.relive");
        Robolectric.buildActivity(InterstitialAdActivity.class, intent).setup();

        AdFlowTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ReliveImgDialog, 10);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
