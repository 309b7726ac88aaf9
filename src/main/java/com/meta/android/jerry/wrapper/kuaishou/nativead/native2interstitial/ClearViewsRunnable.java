/*
 * Tears down the shown ad on whatever thread runs it: it empties the renderer's container, then
 * hides the holder's root view if one exists.
 */
package com.meta.android.jerry.wrapper.kuaishou.nativead.native2interstitial;

import android.view.View;

/**
 * 清理广告视图
 */
public final class ClearViewsRunnable implements Runnable {
    public final NativeInterstitialRenderer renderer;

    public ClearViewsRunnable(NativeInterstitialRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public final void run() {
        //关闭广告视图
        final NativeInterstitialRenderer renderer = this.renderer;
        //清理广告内容
        renderer.adContainer.removeAllViews();
        //隐藏广告容器
        final View rootView = renderer.holder.rootView;
        // findViewById returns null when the layout has no such id, so the hide step is skipped in
        // that case.
        if (rootView != null) {
            rootView.setVisibility(View.GONE);
        }
    }
}
