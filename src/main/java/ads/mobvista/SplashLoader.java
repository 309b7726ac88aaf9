/*
 * Starts preloading a splash ad when run: it builds the SDK splash handler from the context, which
 * must be an Activity for the cast to succeed, stores it on the MobvistaSplashAd for SplashShower,
 * and hooks up the ad's load listener.
 */
package ads.mobvista;

import android.app.Activity;
import android.content.Context;

import com.mbridge.msdk.out.MBSplashHandler;
import com.meta.android.jerry.protocol.ad.AdEventListener;

public final class SplashLoader implements Runnable {
    public final MobvistaSplashAd splashAd;
    public final Context context;
    public final AdEventListener listener;

    public SplashLoader(MobvistaSplashAd splashAd, Context context, AdEventListener listener) {
        this.splashAd = splashAd;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void run() {
        (splashAd.splashHandler = new MBSplashHandler((Activity) context, "", splashAd.adInfo.getUnitId())).setLoadTimeOut(3L);
        splashAd.splashHandler.setSupportZoomOut(true);
        splashAd.splashHandler.setSplashLoadListener(splashAd.loadListener);
        splashAd.splashHandler.preLoad();
        // onAdLoad means only that preloading started; the result arrives through
        // splashAd.loadListener.
        if (listener != null) {
            listener.onAdLoad(splashAd);
        }
    }
}
