/*
 * Handles the close button. It tells the ad listener that the ad closed, then queues the view
 * cleanup on the main thread through the renderer's handler.
 */
package com.meta.android.jerry.wrapper.kuaishou.nativead.native2interstitial;

import android.view.View;

import com.meta.android.jerry.wrapper.kuaishou.nativead.NativeAdListener;

/**
 * 关闭按钮点击监听
 */
public final class CloseClickListener implements View.OnClickListener {
    public final NativeInterstitialRenderer renderer;

    public CloseClickListener(NativeInterstitialRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public final void onClick(View view) {
        //关闭广告视图
        final NativeInterstitialRenderer renderer = this.renderer;
        // The close callback fires synchronously, but the cleanup is only posted, so it runs after
        // this click handler returns.
        final NativeAdListener listener = renderer.adCallback;
        if (listener != null) {
            listener.onAdClose();
        }

        //在主线程清理广告视图
        renderer.mainHandler.post(new ClearViewsRunnable(renderer));
    }
}
