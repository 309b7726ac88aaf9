/*
 * Links an interstitial's express ad to the activity lifecycle. When the adapter signals release,
 * it destroys the interstitial's express ad and clears the field, so isAdReady on that
 * interstitial returns false from then on.
 */
package toutiao.interstitial;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.meta.android.jerry.protocol.util.ActivityLifecycleCallbacksAdapter;

public class ExpressAdReleaser extends ActivityLifecycleCallbacksAdapter {

    public final TtInterstitialAd interstitial;

    public ExpressAdReleaser(TtInterstitialAd interstitial) {
        this.interstitial = interstitial;
    }

    @Override
    public void onRelease() {
        super.onRelease();
        TTNativeExpressAd expressAd = interstitial.expressAd;
        if (expressAd != null) {
            expressAd.destroy();
            interstitial.expressAd = null;
        }
    }
}
