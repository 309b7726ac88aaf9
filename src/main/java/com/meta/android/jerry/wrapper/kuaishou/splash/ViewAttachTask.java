/*
 * Runnable that gets the view from the holder's splashAd, using the context from contextRef and
 * the holder's interaction listener, and makes that view the container's only child.
 */
package com.meta.android.jerry.wrapper.kuaishou.splash;

import android.view.View;
import android.view.ViewGroup;

public final class ViewAttachTask implements Runnable {
    public final SplashAd holder;
    public final ViewGroup container;

    public ViewAttachTask(SplashAd holder, ViewGroup container) {
        this.holder = holder;
        this.container = container;
    }

    @Override
    public final void run() {
        SplashAd holder = this.holder;
        ViewGroup container = this.container;
        View view = holder.splashAd.getView(holder.contextRef.get(), holder.interactionListener);
        container.removeAllViews();
        container.addView(view);
    }
}
