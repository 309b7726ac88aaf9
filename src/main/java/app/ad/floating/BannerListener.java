/*
 * Reacts to the ad SDK's show callbacks for the floating banner. Each event is posted on the
 * Hermes bus as an AdEvent tagged with BannerController's package name. A show or an error starts
 * the next preload, and a close hands off to BannerController.hide().
 */
package app.ad.floating;

import com.zalvovan.ant.R;
import com.meta.box.databinding.ViewFloatingBallBannerAdBinding;
import app.account.storage.SplashStore;
import app.ad.banner.event.AdEvent;
import ads.manager.callback.AdShowListener;

import java.util.Objects;

import xiaofei.library.hermes.eventbus.HermesEventBus;

import kotlin.jvm.internal.Intrinsics;

public final class BannerListener implements AdShowListener {
    public final ViewFloatingBallBannerAdBinding binding;

    public BannerListener(ViewFloatingBallBannerAdBinding viewFloatingBallBannerAdBinding) {
        this.binding = viewFloatingBallBannerAdBinding;
    }

    @Override
    public void onShow() {
        timber.log.Timber.d("banner show");
        // The container gets its ad background only once an ad is actually shown.
        this.binding.flAdContainer.setBackgroundResource(R.drawable.bg_game_banner_ad);
        HermesEventBus.getDefault().post(new AdEvent(1, BannerController.instance.getPackageName(), null, 4));
        BannerController.instance.preload();
        // Stores the show time under the key that BannerController reads into lastShowTimestamp at
        // class load; that static field is not refreshed here.
        SplashStore downloadStore = BannerController.instance.getSettings().getSplashStore();
        Objects.requireNonNull(downloadStore);
        long currentTimeMillis = System.currentTimeMillis();
        downloadStore.metaAppMmkv.putLong("key_floating_bal_ad_last_timestamp", currentTimeMillis);
    }

    @Override
    public void onShowFinish() {
        timber.log.Timber.d("banner onRefreshShow");
    }

    @Override
    public void onShowMessage(String message) {
        timber.log.Timber.d(Intrinsics.stringPlus("banner showError: ", message), new Object[0]);
        HermesEventBus.getDefault().post(new AdEvent(3, BannerController.instance.getPackageName(), message));
        // Preloading after an error leaves a banner ready for the next show attempt.
        BannerController.instance.preload();
    }

    @Override
    public void onShowClick() {
        timber.log.Timber.d("banner onShowClick");
        HermesEventBus.getDefault().post(new AdEvent(6, BannerController.instance.getPackageName(), null, 4));
    }

    @Override
    public void onShowClose() {
        timber.log.Timber.e("banner onShowClose");
        BannerController.instance.hide();
    }
}
