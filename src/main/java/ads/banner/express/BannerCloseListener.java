/*
 * Click handler for the banner's close button: it empties the banner's container, tells the banner
 * listener the ad was closed, then destroys the current ad. Each step is skipped when its field is
 * null.
 */
package ads.banner.express;

import android.view.View;

public class BannerCloseListener implements View.OnClickListener {

    public final ToutiaoNativeBanner banner;

    public BannerCloseListener(ToutiaoNativeBanner banner) {
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        if (banner.container != null) {
            banner.container.removeAllViews();
        }
        if (banner.adListener != null) {
            banner.adListener.onShowClose();
        }

        if (banner.nativeAd != null) {
            banner.nativeAd.destroy();
        }
    }
}
