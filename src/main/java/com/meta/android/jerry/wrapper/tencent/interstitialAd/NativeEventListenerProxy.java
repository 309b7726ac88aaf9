/*
 * Forwards the tencent native ad's exposure, click and error events to the renderer's interaction
 * listener, dropping each event while that listener is null. A status change instead rebinds the
 * download button text from the renderer's ad data.
 */
package com.meta.android.jerry.wrapper.tencent.interstitialAd;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;

/**
 * tencent event listener to ad listener proxy
 */
public class NativeEventListenerProxy implements NativeADEventListener {

    /**
     * The listener fields are read on every event rather than captured here, so listeners assigned
     * to the renderer after this proxy is built still receive events.
     */
    public final InterstitialAdRenderer helper;

    public NativeEventListenerProxy(InterstitialAdRenderer helper) {
        this.helper = helper;
    }

    @Override
    public void onADExposed() {
        if (helper.interactionListener != null) {
            helper.interactionListener.onADExposed();
        }
    }

    @Override
    public void onADStatusChanged() {
        // This callback has no null guard, so helper.contentView must be non-null by the time the
        // SDK reports a status change.
        InterstitialAdRenderer.bindButtonText(helper.contentView.downloadButton, helper.adData);
    }

    @Override
    public void onADError(AdError adError) {
        if (helper.interactionListener != null) {
            helper.interactionListener.onADError(adError);
        }
    }

    @Override
    public void onADClicked() {
        if (helper.interactionListener != null) {
            helper.interactionListener.onADClicked();
        }
    }
}
