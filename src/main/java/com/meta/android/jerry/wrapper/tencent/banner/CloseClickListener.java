/*
 * Handles a tap on a native banner's close button. It clears the holder's container and, when the
 * holder has an owning TencentNativeBannerAd, records the show-to-close time. It then notifies the
 * native ad's listener and the banner listener, destroys the native ad and cancels the owner's
 * refresh timer.
 */
package com.meta.android.jerry.wrapper.tencent.banner;

import android.view.View;

import com.meta.android.jerry.protocol.ad.IMultiAdListener;
import com.meta.android.jerry.wrapper.tencent.nativead.TencentNativeAd;
import com.meta.android.sdk.common.log.LoggerHelper;

import java.util.Timer;

/**
 * @Desc 关闭按钮
 */
public final class CloseClickListener implements View.OnClickListener {
    public final BannerViewHolder holder;

    public CloseClickListener(BannerViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        BannerViewHolder holder = this.holder;
        holder.container.removeAllViews();
        TencentNativeBannerAd ad = holder.owner;
        // With no owner only the views are removed, and no listener hears about the close.
        if (ad != null) {
            LoggerHelper.getInstance().d("TencentNativeToBanner", "onShowClose");
            // The gap is measured from the native ad's show time, read before destroyAd runs
            // below.
            ad.extraEventInfo.setShowCloseTimeGap(System.currentTimeMillis() - ad.nativeAd.getOnAdShowTime());
            TencentNativeAd nativeAd = ad.nativeAd;
            nativeAd.adListener.onShowClose(nativeAd, ad.contextExtra);
            ad.nativeAd.destroyAd();
            IMultiAdListener bannerListener = ad.bannerListener;
            if (bannerListener != null) {
                bannerListener.onShowClose();
            }
            // Timer.cancel drops any tasks still scheduled on it; clearing the field leaves the
            // owner with no timer.
            Timer timer = ad.refreshTimer;
            if (timer != null) {
                timer.cancel();
                ad.refreshTimer = null;
            }
        }
    }
}
