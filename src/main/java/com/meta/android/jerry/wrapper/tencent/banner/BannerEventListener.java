/*
 * Relays the ad SDK's exposure, click and error callbacks for a bound banner to the interaction
 * listener held by its BannerViewHolder. It reads that field at each event, so a listener assigned
 * after binding still receives them, and a null listener drops the event.
 */
package com.meta.android.jerry.wrapper.tencent.banner;

import com.meta.android.jerry.wrapper.tencent.nativead.TencentNativeAd;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;

public class BannerEventListener implements NativeADEventListener {

    public final BannerViewHolder banner;

    public BannerEventListener(BannerViewHolder banner) {
        this.banner = banner;
    }

    @Override
    public void onADExposed() {
        TencentNativeAd.InteractionListener listener = banner.adListener;
        if (listener != null) {
            listener.onADExposed();
        }
    }

    @Override
    public void onADClicked() {
        TencentNativeAd.InteractionListener listener = banner.adListener;
        if (listener != null) {
            listener.onADClicked();
        }
    }

    @Override
    public void onADError(AdError error) {
        TencentNativeAd.InteractionListener listener = banner.adListener;
        if (listener != null) {
            listener.onADError(error);
        }
    }

    /**
     * Status changes are not forwarded.
     */
    @Override
    public void onADStatusChanged() {
    }
}
