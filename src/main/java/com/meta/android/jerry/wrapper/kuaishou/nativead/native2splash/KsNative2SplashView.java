package com.meta.android.jerry.wrapper.kuaishou.nativead.native2splash;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meta.android.jerry.protocol.ad.IMultiSplashAd;
import com.meta.android.jerry.wrapper.kuaishou.R;
import com.meta.android.jerry.wrapper.kuaishou.nativead.NativeAdListener;
import com.meta.android.jerry.wrapper.kuaishou.nativead.view.CountdownView;
import com.meta.android.jerry.wrapper.kuaishou.splash.KsSplashAd;

/**
 * A Kuaishou native ad shown as a splash: the ad in its container and a skip button that counts down. The ad's
 * interaction listener reports shows and clicks; this view reports render errors and leaves the screen on close.
 */
public class KsNative2SplashView extends FrameLayout implements NativeAdListener {
    public final Context context;
    public KsSplashAd splashAd;
    public final ViewGroup adContainer;
    public final CountdownView skipView;
    private boolean closed;

    public KsNative2SplashView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.jerry_ks_native_splash_container, this, true);
        adContainer = findViewById(R.id.jerry_ks_splash_ad_container);
        skipView = findViewById(R.id.jerry_ks_splash_skip);
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdClick() {
    }

    @Override
    public void onAdShowError(int errorCode, String errorMsg) {
        if (splashAd != null) {
            IMultiSplashAd.IMultiSplashAdListener listener = splashAd.splashListener;
            if (listener != null) {
                listener.onShowError(errorCode, errorMsg);
            }
            if (splashAd.adListener != null) {
                splashAd.adListener.onShowError(splashAd, errorCode, errorMsg, splashAd.contextExtra);
            }
        }
        onAdClose();
    }

    /** Leaves the screen; a second call does nothing. */
    @Override
    public void onAdClose() {
        if (closed) {
            return;
        }
        closed = true;
        if (skipView != null) {
            skipView.stopCountDown();
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
