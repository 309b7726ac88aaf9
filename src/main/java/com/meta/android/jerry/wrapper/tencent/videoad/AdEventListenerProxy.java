/*
 * Forwards the SDK's native ad event callbacks to whichever interaction listener the renderer
 * holds at the moment of each event, and drops click, error and exposure events while that
 * listener is null.
 */
package com.meta.android.jerry.wrapper.tencent.videoad;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;

// 该代理类主要处理 adEventListener
public class AdEventListenerProxy implements NativeADEventListener {
    public final NativeVideoAdRenderer adHolder;

    public AdEventListenerProxy(NativeVideoAdRenderer adHolder) {
        this.adHolder = adHolder;
    }

    @Override
    public void onADClicked() {
        if (adHolder.adListener != null) {
            adHolder.adListener.onADClicked();
        }
    }

    @Override
    public void onADError(AdError adError) {
        if (adHolder.adListener != null) {
            adHolder.adListener.onADError(adError);
        }
    }

    @Override
    public void onADExposed() {
        if (adHolder.adListener != null) {
            adHolder.adListener.onADExposed();
        }
    }

    @Override
    public void onADStatusChanged() {
        // Status changes carry no data of their own, so the button label is worked out again from
        // the ad data, for example to show new download progress.
        NativeVideoAdRenderer.setButtonText(adHolder.viewHolder.downloadButton, adHolder.adData);
    }
}
