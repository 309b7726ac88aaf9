/*
 * Adapts the ad network's UnifiedBannerView to the mediation SDK's custom banner adapter. load
 * builds the view for the configured slot, and its listener forwards receive, no-ad, close, click,
 * exposure and leave-application events to the matching call methods of the base class. With
 * client bidding (bidding type 1), the eCPM is sent along with the load success, and the request
 * is handed to a BannerLoadTask on a work thread. Otherwise loadAD is called directly. getAdView
 * returns this same view, so it is null until load has created one.
 */
package com.meta.android.jerry.wrapper.elnoto.gdtadapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.ads.elnoto.WorkThreads;
import elnoto.tencent.task.BannerLoadTask;

import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.banner.GMCustomBannerAdapter;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;
import com.meta.android.sdk.common.log.LoggerHelper;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

/**
 * 腾讯Banner广告适配器.
 */
public class TencentBannerAdapter extends GMCustomBannerAdapter {
    /**
     * A new view is assigned on every load, replacing any earlier one. The listener callbacks read
     * this field, and BannerLoadTask receives the whole adapter.
     */
    public UnifiedBannerView mADBanner;

    /**
     * 是否是Client竞价.
     *
     * @return client
     */
    public boolean isClientBidding() {
        // Only bidding type 1 counts as client bidding. Any other value, 0 for example, takes the
        // plain loadAD path.
        return getBiddingType() == 1;
    }

    @Override
    public View getAdView() {
        return mADBanner;
    }

    @Override
    public void load(Context context, GMAdSlotBanner gmAdSlotBanner, GMCustomServiceConfig gmCustomServiceConfig) {
        // A non-Activity context, such as an Application, or a null config fails the load at once
        // with code 10008, and no view is built.
        if (!(context instanceof Activity) || gmCustomServiceConfig == null) {
            callLoadFail(new GMCustomAdError(10008, "param error"));
            return;
        }
        mADBanner = new UnifiedBannerView((Activity) context,
                gmCustomServiceConfig.getADNNetworkSlotId(),
                new UnifiedBannerADListener() {
                    @Override
                    public void onADReceive() {
                        LoggerHelper.getInstance().d("GeoMoreTencentBannerAdapter", "onADReceive", isClientBidding());
                        if (isClientBidding()) {
                            // The price stays 0 when the view reference is null, so success is
                            // still reported, with a zero price.
                            double cpm = 0;
                            if (mADBanner != null) {
                                cpm = mADBanner.getECPM();
                            }
                            callLoadSuccess(cpm);
                            LoggerHelper.getInstance().d("GeoMoreTencentBannerAdapter", "callLoadSuccess", cpm);
                        } else {
                            callLoadSuccess();
                        }
                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        LoggerHelper.getInstance().d("GeoMoreTencentBannerAdapter", "onNoAD", adError.getErrorCode(),
                                adError.getErrorMsg());
                        // The network's error code and message are passed to the base class
                        // unchanged.
                        callLoadFail(new GMCustomAdError(adError.getErrorCode(), adError.getErrorMsg()));
                    }

                    @Override
                    public void onADClosed() {
                        LoggerHelper.getInstance().d("GeoMoreTencentBannerAdapter", "onADClosed");
                        callBannerAdClosed();
                    }

                    @Override
                    public void onADClicked() {
                        LoggerHelper.getInstance().d("GeoMoreTencentBannerAdapter", "onAdClicked");
                        callBannerAdClicked();
                    }

                    @Override
                    public void onADExposure() {
                        LoggerHelper.getInstance().d("GeoMoreTencentBannerAdapter", "onADExposure");
                        callBannerAdShow();
                    }

                    @Override
                    public void onADLeftApplication() {
                        LoggerHelper.getInstance().d("GeoMoreTencentBannerAdapter", "onADLeftApplication");
                        callBannerAdLeftApplication();
                    }

                    @Override
                    public void onADOpenOverlay() {
                        // Overlay open and close are only logged. Nothing is forwarded to the base
                        // class.
                        LoggerHelper.getInstance().d("GeoMoreTencentBannerAdapter", "onADOpenOverlay");
                    }

                    @Override
                    public void onADCloseOverlay() {
                        LoggerHelper.getInstance().d("GeoMoreTencentBannerAdapter", "onADCloseOverlay");
                    }
                });
        // The listener is attached when the view is built, before either load path starts. In
        // client bidding this method does not call loadAD itself.
        if (isClientBidding()) {
            WorkThreads.runOnWorkThread(new BannerLoadTask(this));
        } else {
            mADBanner.loadAD();
        }
        LoggerHelper.getInstance().d("GeoMoreTencentBannerAdapter", "load id", gmCustomServiceConfig.getADNNetworkName(),
                gmCustomServiceConfig.getADNNetworkSlotId());
    }
}
