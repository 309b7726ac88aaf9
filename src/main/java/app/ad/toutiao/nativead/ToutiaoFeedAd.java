/*
 * Adapts a feed ad from the TTAdNative SDK to the JerryNativeAd protocol. loadAd records the start
 * time, builds an AdSlot asking for one ad under the unit id with an image size, and passes it to
 * loadFeedAd together with a reusable FeedAdLoadListener. That listener keeps the first returned
 * ad in feedAd and reports success or failure to both the LoadCallback and the AdEventListener.
 * isAdReady turns true once feedAd is set, and showAd does nothing.
 */
package app.ad.toutiao.nativead;

import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.meta.android.jerry.protocol.ContextExtra;
import com.meta.android.jerry.protocol.LoadCallback;
import com.meta.android.jerry.protocol.ad.AdEventListener;
import com.meta.android.jerry.protocol.ad.AdInfo;
import com.meta.android.jerry.protocol.ad.INativeAd;
import com.meta.android.jerry.protocol.ad.rawnative.JerryNativeAd;
import com.meta.android.sdk.common.log.LoggerHelper;

import java.util.List;

public class ToutiaoFeedAd extends JerryNativeAd {

    public static final String TAG = ToutiaoFeedAd.class.getSimpleName();

    public TTAdNative adNative;

    public TTNativeAd feedAd;

    public ContextExtra contextExtra;

    public FeedAdLoadListener nativeListener;

    public TTAppDownloadListener downloadListener;

    public AdEventListener adEventListener;

    public ToutiaoFeedAd(AdInfo adInfo, TTAdNative adNative) {
        super(adInfo);
        this.adNative = adNative;
    }

    /**
     * Returns feedAd, which is null until a load has delivered an ad.
     */
    public TTNativeAd getFeedAd() {
        if (feedAd != null) {
            return feedAd;
        } else {
            return null;
        }
    }

    @Override
    public boolean isAdReady() {
        return feedAd != null;
    }

    @Override
    public void loadAd(final Context context, final LoadCallback loadCallback, AdEventListener adEventListener) {
        LoggerHelper.getInstance().d(TAG, "loadAd", adInfo);
        loadStartTime = System.currentTimeMillis();
        // The listener is created once and reused across loads; each call only replaces its
        // LoadCallback.
        if (nativeListener == null) {
            nativeListener = new FeedAdLoadListener();
        }
        nativeListener.callback = loadCallback;
        // Kept on the outer object so the inner listener reports to the AdEventListener given to
        // the latest load.
        this.adEventListener = adEventListener;

        if (adInfo != null) {
            LoggerHelper.getInstance().d(TAG, "loadAd", adInfo.getProvider(), adInfo.getUnitId(), adInfo.getType());
            //native
            String adId = adInfo.getUnitId();
            AdSlot.Builder builder = new AdSlot.Builder()
                    .setCodeId(adId)
                    .supportRenderControl()
                    .setAdCount(1)
                    ;
            // Both dimensions must be positive to be used; for example width 0 and height 250
            // falls back to 640 by 320.
            if (adInfo.getWidth() > 0 && adInfo.getHeight() > 0) {
                builder.setImageAcceptedSize(adInfo.getWidth(), adInfo.getHeight());
            } else {
                builder.setImageAcceptedSize(640, 320);
            }
            // With a null adInfo no request is made, but onAdLoad below is still reported.
            adNative.loadFeedAd(builder.build(), nativeListener);
        }
        if (adEventListener != null) {
            // onAdLoad is reported as soon as the request has been issued, independent of its
            // result.
            adEventListener.onAdLoad(this);
        }
    }

    @Override
    public void showAd(ViewGroup nativeAdContainer, INativeAd.INativeAdListener nativeListener) {
    }

    public class FeedAdLoadListener implements TTAdNative.FeedAdListener {

        /**
         * Set to true when a result carries a non-null ad; nothing here sets it back to false.
         */
        public boolean loaded = false;
        public LoadCallback callback;

        @Override
        public void onError(int code, String message) {
            LoggerHelper.getInstance().d(TAG, "onError", code, message);
            // The failure time is measured from loadStartTime set in loadAd; for example a start
            // at 1000 ms and an error at 1350 ms records 350.
            onAdLoadedTime = System.currentTimeMillis();
            extraEventInfo.setLoadFailedTime(onAdLoadedTime - loadStartTime);
            if (callback != null) {
                callback.onLoadFail(message);
            }
            if (adEventListener != null) {
                adEventListener.onAdLoadError(ToutiaoFeedAd.this, code, message);
            }
        }

        @Override
        public void onFeedAdLoad(List<TTFeedAd> ads) {
            LoggerHelper.getInstance().d(TAG, "onFeedAdLoad", ads);
            // Only the first ad is used, matching the count of 1 requested in the slot.
            if (ads != null && !ads.isEmpty()) {
                feedAd = ads.get(0);
                LoggerHelper.getInstance().d(TAG, "onFeedAdLoad", feedAd);
                if (feedAd != null) {
                    loaded = true;
                    if (callback != null) {
                        callback.onLoadSuccess();
                    }
                    if (adEventListener != null) {
                        adEventListener.onAdLoadSuccess(ToutiaoFeedAd.this);
                        adEventListener.onAdCached(ToutiaoFeedAd.this);
                    }
                }
            }
            // While loaded is still false, a null or empty list or a null first element is
            // reported as a timeout to the LoadCallback and as error code 0 to the event listener.
            if (!loaded) {
                if (callback != null) {
                    callback.onLoadTimeout();
                }
                if (adEventListener != null) {
                    adEventListener.onAdLoadError(ToutiaoFeedAd.this, 0, "ad is null");
                }
            }
        }
    }
}
