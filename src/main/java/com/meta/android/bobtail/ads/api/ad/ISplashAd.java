package com.meta.android.bobtail.ads.api.ad;

import android.app.Activity;
import android.view.View;

import com.meta.android.bobtail.ads.api.base.IBaseAdInfo;
import com.meta.android.bobtail.ads.api.listener.IAdInteractionListener;

public interface ISplashAd extends IBaseAdInfo<IAdInteractionListener.ISplashAdInteractionListener> {
    /** The splash's view, to put on screen in the activity. */
    View getSplashView(Activity activity);

    interface SplashAdListener extends IBaseAdInfo.AdLoadListener {
        void onTimeout();
    }
}
