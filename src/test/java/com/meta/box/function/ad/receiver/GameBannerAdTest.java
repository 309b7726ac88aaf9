package com.meta.box.function.ad.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import ads.manager.AdFlowTestSupport;
import ads.manager.AdKoin;
import app.ad.banner.BannerManager;

import com.zalvovan.ant.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameBannerAdTest {

    @Test
    public void gameBannerRequestLoadsAndShowsBannerOverTheGame() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AdFlowTestSupport.initSdk(app);
        AdKoin.startWithStores(app);

        app.sendBroadcast(new Intent(BannerAdReceiver.ACTION).putExtra("mpg_cm_pkg", "com.standin.game"));

        AdFlowTestSupport.waitFor(() -> {
            ViewGroup banner = BannerManager.bannerView == null ? null : BannerManager.bannerView.get();
            return banner != null && banner.findViewById(R.id.tv_close).getVisibility() == View.VISIBLE;
        }, 10);
        ViewGroup banner = BannerManager.bannerView.get();
        assertNotNull(banner);
        assertTrue(banner.isAttachedToWindow());
        ViewGroup container = banner.findViewById(R.id.fl_ad_container);
        assertTrue(container.getChildCount() > 0);
        assertEquals("com.standin.game", BannerManager.currentGamePkg);
    }
}
