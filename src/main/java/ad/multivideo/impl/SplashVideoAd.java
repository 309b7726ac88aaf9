/*
 * Splash-to-video adapter that keeps the load-time event listener, the show listener and the
 * context extra in fields. Given no activity, showAd reports error 10000 to the show listener,
 * then tells the event listener a show was invoked.
 */
package ad.multivideo.impl;

import android.app.Activity;
import android.content.Context;

import com.meta.android.jerry.protocol.ContextExtra;
import com.meta.android.jerry.protocol.LoadCallback;
import com.meta.android.jerry.protocol.ad.AdEventListener;
import com.meta.android.jerry.protocol.ad.IMultiVideoAd;
import com.meta.android.jerry.protocol.ad.multivideo.multireward.JerrySplashToVideoAd;

public class SplashVideoAd extends JerrySplashToVideoAd {

    /**
     * Passes null ad info to the superclass; no code in this class reads ad info.
     */
    protected SplashVideoAd() {
        super(null);
    }

    /**
     * Set by loadAd. showAd notifies it of the show call only if a load has stored one.
     */
    public AdEventListener listener;
    public IMultiVideoAd.IMultiVideoAdListener adListener;

    public ContextExtra extra;

    @Override
    public void loadAd(Context context, LoadCallback callback, AdEventListener listener) {
        this.listener = listener;
        throw null;
    }

    @Override
    public void showAd(Activity activity, IMultiVideoAd.IMultiVideoAdListener listener, ContextExtra contextExtra) {
        this.adListener = listener;
        this.extra = contextExtra;
        if (activity != null) {
            throw null;
        } else {
            if (listener != null) {
                listener.onShowError(10000, "ad not load");
            }
        }
        if (this.listener != null) {
            this.listener.onAppInvokeShow(this, contextExtra);
        }
    }

    @Override
    public boolean isAdReady() {
        throw null;
    }
}
