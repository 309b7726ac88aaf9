/*
 * Main-thread task posted by KsSplashAd.showAd. It wraps the ad in a KsNative2SplashView, renders
 * the native ad into the view's adContainer, wires the skip view to a countdown of 5, then makes
 * the view the container's only child and marks the splash ad shown.
 */
package com.meta.android.jerry.wrapper.kuaishou.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.meta.android.jerry.wrapper.kuaishou.nativead.native2splash.CountdownListener;
import com.meta.android.jerry.wrapper.kuaishou.nativead.native2splash.KsNative2SplashView;
import com.meta.android.jerry.wrapper.kuaishou.nativead.native2splash.NativeToSplashRenderer;
import com.meta.android.jerry.wrapper.kuaishou.nativead.native2splash.SkipClickListener;
import com.meta.android.jerry.wrapper.kuaishou.nativead.rawnative.KsRawNativeAd;
import com.meta.android.sdk.common.log.LoggerHelper;

public final class SplashShowTask implements Runnable {
    public final KsSplashAd splashAd;
    public final Context context;
    public final ViewGroup container;

    public SplashShowTask(KsSplashAd splashAd, Context context, ViewGroup container) {
        this.splashAd = splashAd;
        this.context = context;
        this.container = container;
    }

    @Override
    public final void run() {
        KsSplashAd splashAd = this.splashAd;
        Context context = this.context;
        ViewGroup container = this.container;
        KsNative2SplashView view = new KsNative2SplashView(context);
        LoggerHelper.getInstance().d("KsNative2SplashView", "showSplashAd");
        view.splashAd = splashAd;
        // When the view has no context, nothing is rendered and a show error is raised, but the
        // empty view is still attached below.
        Context viewContext = view.context;
        if (viewContext != null) {
            NativeToSplashRenderer renderer = new NativeToSplashRenderer(viewContext, splashAd, view.adContainer, view);
            KsRawNativeAd nativeAd = view.splashAd.nativeAd;
            renderer.render();
            if (view.skipView != null) {
                view.skipView.setOnClickListener(new SkipClickListener(view));
                view.skipView.setCountDownTime(5);
                // The click and countdown listeners are set before startCountDown, so no early
                // tick or skip goes unhandled.
                view.skipView.setCountdownListener(new CountdownListener(view));
                view.skipView.startCountDown();
            }
        } else {
            view.onAdShowError(10001, "ad not ready");
        }
        LoggerHelper.getInstance().d(KsSplashAd.TAG, "show splash view", view);
        // Clearing first leaves the splash view as the container's only child.
        container.removeAllViews();
        container.addView(view);
        splashAd.setShown(true);
    }
}
