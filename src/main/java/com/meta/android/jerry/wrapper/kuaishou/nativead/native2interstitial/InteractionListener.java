/*
 * Relays the ad SDK's interaction events to the renderer's two optional callbacks. Clicks and
 * impressions go first to the raw interaction listener, which receives the view and the ad, and
 * then to the ad listener, which receives no arguments. Download tip dialog events are ignored.
 */
package com.meta.android.jerry.wrapper.kuaishou.nativead.native2interstitial;

import android.content.DialogInterface;
import android.view.View;

import com.kwad.sdk.api.KsNativeAd;
import com.meta.android.jerry.wrapper.kuaishou.nativead.NativeAdListener;
import com.meta.android.jerry.wrapper.kuaishou.nativead.rawnative.KsRawNativeAd;

/**
 * 广告交互监听，转发点击与展示事件
 */
public class InteractionListener implements KsNativeAd.AdInteractionListener {
    public final NativeInterstitialRenderer renderer;

    public InteractionListener(NativeInterstitialRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void onAdClicked(View view, KsNativeAd ksNativeAd) {
        final KsRawNativeAd.InteractionListener interactionCallback = renderer.interactionCallback;
        // Each callback is null-checked on its own, so either one can be missing without blocking
        // the other.
        if (interactionCallback != null) {
            interactionCallback.onAdClicked(view, ksNativeAd);
        }

        final NativeAdListener adCallback = renderer.adCallback;
        if (adCallback != null) {
            adCallback.onAdClick();
        }

    }

    @Override
    public void onAdShow(KsNativeAd ksNativeAd) {
        final KsRawNativeAd.InteractionListener interactionCallback = renderer.interactionCallback;
        if (interactionCallback != null) {
            interactionCallback.onAdShow(ksNativeAd);
        }

        final NativeAdListener adCallback = renderer.adCallback;
        if (adCallback != null) {
            adCallback.onAdShow();
        }

    }

    @Override
    public boolean handleDownloadDialog(final DialogInterface.OnClickListener dialogCallBack) {
        // Returns false, so this listener never claims to have handled the download dialog itself.
        return false;
    }

    @Override
    public void onDownloadTipsDialogDismiss() {
    }

    @Override
    public void onDownloadTipsDialogShow() {
    }
}
