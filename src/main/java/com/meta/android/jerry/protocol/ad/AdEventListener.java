/*
 * Declares the callbacks one ad reports over its life: load outcome and caching, then show, skip,
 * click, reward, completion, close and banner refresh. Each callback names the BaseAd, and
 * show-phase callbacks also carry a ContextExtra.
 */
package com.meta.android.jerry.protocol.ad;

import com.meta.android.jerry.protocol.ContextExtra;

public interface AdEventListener {

    void onAdLoadSuccess(BaseAd baseAd);

    /**
     * Error callbacks pass the ad SDK's own error code and message along with the ad.
     */
    void onAdLoadError(BaseAd baseAd, int adSdkErrorCode, String errorMessage);

    void onAdLoad(BaseAd baseAd);

    void onAdCached(BaseAd baseAd);

    void onShow(BaseAd baseAd, ContextExtra extra);

    void onShowError(BaseAd baseAd, int adSdkErrorCode, String message, ContextExtra extra);

    void onShowSkip(BaseAd baseAd, ContextExtra extra);

    void onClickSkip(BaseAd baseAd, ContextExtra extra);

    void onShowComplete(BaseAd baseAd, ContextExtra extra);

    void onShowClose(BaseAd baseAd, ContextExtra extra);

    void onShowClick(BaseAd baseAd, ContextExtra extra);

    void onShowReward(BaseAd baseAd, ContextExtra extra);

    void onAppInvokeShow(BaseAd baseAd, ContextExtra extra);

    void onBannerRefreshShow(BaseAd baseAd, ContextExtra extra);

}
