/*
 * Holds a splash ad together with the load callback and display listener that the caller supplies,
 * and keeps only a weak reference to the Activity. destroy releases splashAd when it is set and
 * clears both callback references.
 */
package app.ad.manager2;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;

import java.lang.ref.WeakReference;

public class SplashAdManager {

    public GMSplashAd splashAd;
    public GMSplashAdLoadCallback loadCallback;
    public GMSplashAdListener splashAdListener;

    public final WeakReference<Activity> activityRef;

    public SplashAdManager(Activity activity, final GMSplashAdLoadCallback loadCallback, final GMSplashAdListener splashAdListener){
        activityRef = new WeakReference<>(activity);
        this.loadCallback = loadCallback;
        this.splashAdListener = splashAdListener;
    }

    public void destroy() {
        if (splashAd != null) {
            splashAd.destroy();
        }
        loadCallback = null;
        splashAdListener = null;
    }
}
