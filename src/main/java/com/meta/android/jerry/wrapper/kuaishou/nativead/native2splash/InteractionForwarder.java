/*
 * Relays the SDK's click and show events for the splash-rendered native ad to two listeners held
 * by the renderer. One is the raw-native interaction listener taken from the splash ad; the other
 * is the renderer's NativeAdListener. Each event goes to the interaction listener first, then to
 * the ad listener, and either is skipped when null. Download-tip dialog events are not passed on.
 */
package com.meta.android.jerry.wrapper.kuaishou.nativead.native2splash;

import android.content.DialogInterface;
import android.view.View;

import com.kwad.sdk.api.KsNativeAd;

public class InteractionForwarder implements KsNativeAd.AdInteractionListener {

    public final NativeToSplashRenderer renderer;

    public InteractionForwarder(NativeToSplashRenderer renderer) {
        this.renderer = renderer;
    }
    @Override
    public void onAdClicked(View view, KsNativeAd ksNativeAd) {
        if (renderer.interactionListener != null) {
            renderer.interactionListener.onAdClicked(view, ksNativeAd);
        }
        if (renderer.adListener != null) {
            renderer.adListener.onAdClick();
        }
    }

    @Override
    public void onAdShow(KsNativeAd ksNativeAd) {
        if (renderer.interactionListener != null) {
            renderer.interactionListener.onAdShow(ksNativeAd);
        }
        if (renderer.adListener != null) {
            renderer.adListener.onAdShow();
        }
    }

    @Override
    public void onDownloadTipsDialogDismiss() {

    }

    @Override
    public void onDownloadTipsDialogShow() {

    }

    /**
     * Always answers false, without calling the given click listener.
     */
    @Override
    public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
        return false;
    }
}
