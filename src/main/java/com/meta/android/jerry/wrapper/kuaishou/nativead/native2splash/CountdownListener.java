package com.meta.android.jerry.wrapper.kuaishou.nativead.native2splash;

import com.meta.android.jerry.wrapper.kuaishou.nativead.view.CountdownView;

public class CountdownListener implements CountdownView.CountdownListener {

    public final KsNative2SplashView splashView;

    public CountdownListener(KsNative2SplashView splashView) {
        this.splashView = splashView;
    }

}
