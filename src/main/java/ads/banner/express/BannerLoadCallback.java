/*
 * Load callback used by the timed refresh in ToutiaoNativeBanner. On success it takes the newly
 * loaded ad from the banner's loader, stores it on the banner so the close button can destroy it,
 * and renders it.
 */
package ads.banner.express;

import com.meta.android.jerry.protocol.LoadCallback;
import com.meta.android.sdk.common.log.LoggerHelper;

public class BannerLoadCallback implements LoadCallback {

    public final ToutiaoNativeBanner banner;

    public BannerLoadCallback(ToutiaoNativeBanner banner) {
        this.banner = banner;
    }

    @Override
    public void onLoadSuccess() {
        banner.nativeAd = banner.nativeLoader.getNativeAd();
        LoggerHelper.getInstance().d(ToutiaoNativeBanner.TAG, "reloadAd onLoadSuccess", banner.adInfo, banner.nativeAd);

        // The loader may have no ad even after success, so rendering is skipped in that case.
        if (banner.nativeAd != null) {
            banner.nativeAd.render();
        }
    }

    @Override
    public void onLoadFail(String error) {

    }

    @Override
    public void onLoadTimeout() {

    }
}
