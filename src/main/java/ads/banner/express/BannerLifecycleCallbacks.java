/*
 * On the adapter's onRelease, destroys the banner's loaded express ad, clears that reference and
 * drops the container, so the banner holds neither the ad nor the view group afterwards.
 */
package ads.banner.express;

import com.meta.android.jerry.protocol.util.ActivityLifecycleCallbacksAdapter;

public class BannerLifecycleCallbacks extends ActivityLifecycleCallbacksAdapter{
    public final ExpressBannerAd banner;

    public BannerLifecycleCallbacks(ExpressBannerAd banner) {
        this.banner = banner;
    }
    @Override
    public void onRelease() {
        super.onRelease();
        if (banner.ttAd != null) {
            banner.ttAd.destroy();
            banner.ttAd = null;
        }
        banner.container = null;
    }
}
