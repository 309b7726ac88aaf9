/*
 * Tears down a splash ad's SDK handler when the lifecycle adapter signals release, after the
 * adapter's own release logic has run and the ad's Activity reference has been logged.
 */
package ads.mobvista;

import com.meta.android.jerry.protocol.util.ActivityLifecycleCallbacksAdapter;
import com.meta.android.sdk.common.log.LoggerHelper;

public class SplashLifecycleCallbacks extends ActivityLifecycleCallbacksAdapter {

  public final MobvistaSplashAd splashAd;

  public SplashLifecycleCallbacks(MobvistaSplashAd splashAd) {
    this.splashAd = splashAd;
  }

  @Override
  public void onRelease() {
    LoggerHelper.getInstance()
        .d("MobvistaSplashAd", "onRelease", splashAd.activityRef);
    super.onRelease();
    MobvistaSplashAd.destroyHandler(splashAd);

  }

}
