/*
 * Ties a shown banner's view to its activity's lifecycle: BannerAd.showAd registers one of these
 * on the Application, pauses and resumes of the ad's activity are forwarded to the current
 * bannerView, and onRelease frees that view. The view is read from the ad on each call, so after a
 * release or close nothing is forwarded.
 */
package ads.mobvista;

import android.app.Activity;

import com.mbridge.msdk.out.MBBannerView;
import com.meta.android.jerry.protocol.util.ActivityLifecycleCallbacksAdapter;

public class BannerLifecycleCallbacks extends ActivityLifecycleCallbacksAdapter {

    public final BannerAd bannerAd;

    public BannerLifecycleCallbacks(BannerAd bannerAd) {
        this.bannerAd = bannerAd;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        super.onActivityPaused(activity);
        // Activities are compared by identity against activityRef at the time of the callback;
        // events from any other activity are ignored.
        if (bannerAd.activityRef.get() != null
                && bannerAd.activityRef.get() == activity) {
            MBBannerView bannerView = bannerAd.bannerView;
            if (bannerView != null) {
                // pause banner view.
                bannerView.onPause();
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        super.onActivityResumed(activity);
        if (bannerAd.activityRef.get() != null
                && bannerAd.activityRef.get() == activity) {
            MBBannerView bannerView = bannerAd.bannerView;
            if (bannerView != null) {
                // resume banner view.
                bannerView.onResume();
            }
        }
    }

    @Override
    public void onRelease() {
        super.onRelease();

        // release banner view.
        MBBannerView bannerView = bannerAd.bannerView;
        if (bannerView != null) {
            bannerView.release();
            // Clearing the shared field makes BannerAd.isAdReady false and stops later pause and
            // resume forwarding.
            bannerAd.bannerView = null;
        }
    }
}
