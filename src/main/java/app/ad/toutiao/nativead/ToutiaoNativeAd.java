/*
 * Adapts a native ad from the TTAdNative SDK to the JerryNativeAd protocol. loadAd records the
 * start time, creates a new download listener, and builds an AdSlot for one ad whose native type
 * and image size depend on the ad lib type in AdInfo. It then hands the slot to loadNativeAd with
 * a reusable NativeAdLoadListener. That listener keeps the first returned ad in nativeAd, attaches
 * the render and download listeners to it, and reports to both the LoadCallback and the
 * AdEventListener. When a result has no usable ad, nativeAd is cleared. showAd does nothing.
 */
package app.ad.toutiao.nativead;

import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.meta.android.jerry.protocol.ContextExtra;
import com.meta.android.jerry.protocol.LoadCallback;
import com.meta.android.jerry.protocol.ad.AdEventListener;
import com.meta.android.jerry.protocol.ad.AdInfo;
import com.meta.android.jerry.protocol.ad.INativeAd;
import com.meta.android.jerry.protocol.ad.rawnative.JerryNativeAd;
import com.meta.android.sdk.common.log.LoggerHelper;

import java.util.List;

public class ToutiaoNativeAd extends JerryNativeAd {

    public static final String TAG = ToutiaoNativeAd.class.getSimpleName();

    public TTAdNative adNative;

    public TTNativeAd nativeAd;

    public ContextExtra contextExtra;

    public NativeAdLoadListener nativeListener;
    public TTNativeAd.ExpressRenderListener expressRenderListener;

    public AppDownloadListener downloadListener;

    public AdEventListener adEventListener;

    public ToutiaoNativeAd(AdInfo adInfo, TTAdNative adNative) {
        super(adInfo);
        this.adNative = adNative;
    }

    /**
     * Goes through isAdReady, so it returns null whenever nativeAd is null.
     */
    public TTNativeAd getNativeAd() {
        if (isAdReady()) {
            return nativeAd;
        } else {
            return null;
        }
    }

    @Override
    public boolean isAdReady() {
        return nativeAd != null;
    }

    @Override
    public void loadAd(final Context context, final LoadCallback loadCallback, AdEventListener adEventListener) {
        LoggerHelper.getInstance().d(TAG, "loadAd", adInfo);
        loadStartTime = System.currentTimeMillis();
        // The listener is created once and reused across loads; each call only replaces its
        // LoadCallback.
        if (nativeListener == null) {
            nativeListener = new NativeAdLoadListener();
        }
        nativeListener.callback = loadCallback;
        // Kept on the outer object so the inner listener reports to the AdEventListener given to
        // the latest load.
        this.adEventListener = adEventListener;

        // A fresh download listener is created for every load and attached to the ad when a result
        // arrives.
        downloadListener = new AppDownloadListener();

        if (adInfo != null) {
            LoggerHelper.getInstance().d(TAG, "loadAd", adInfo.getProvider(), adInfo.getUnitId(), adInfo.getType());
            //native
            String adId = adInfo.getUnitId();
            AdSlot.Builder builder = new AdSlot.Builder()
                    .setCodeId(adId)
                    .supportRenderControl()
                    .setAdCount(1)
                    ;
            // slot settings depend on the ad lib type; other types keep the defaults
            switch (adInfo.getAdLibType()) {
                // Type 4 asks for native ad type 1 and uses the AdInfo size only when both
                // dimensions are positive, otherwise 305 by 50.
                case 4:
                    builder.setNativeAdType(1);
                    if (adInfo.getWidth() > 0 && adInfo.getHeight() > 0) {
                        builder.setImageAcceptedSize(adInfo.getWidth(), adInfo.getHeight());
                    } else {
                        builder.setImageAcceptedSize(305, 50);
                    }
                    break;
                // Type 1 sets only the native ad type, 7 when getVideoType is 1 and 8 otherwise;
                // it sets no image size.
                case 1:
                    if (adInfo.getVideoType() == 1) {
                        builder.setNativeAdType(7);
                    } else {
                        builder.setNativeAdType(8);
                    }
                    break;

                // Type 3 falls back to 1080 by 1920 when either AdInfo dimension is zero or
                // negative; for example 0 by 600 requests 1080 by 1920.
                case 3:
                    //设置是支持DeepLink   参数是否支持DeepLink, true 支持，false 不支持
                    builder.setSupportDeepLink(true);
                    if (adInfo.getWidth() > 0 && adInfo.getHeight() > 0) {
                        builder.setImageAcceptedSize(adInfo.getWidth(), adInfo.getHeight());
                    } else {
                        builder.setImageAcceptedSize(1080, 1920);
                    }
                    builder.setNativeAdType(2);
                    break;

                // Type 0 always requests 720 by 1280 and ignores the AdInfo size.
                case 0:
                    builder.setSupportDeepLink(true);
                    builder.setImageAcceptedSize(720, 1280);
                    builder.setNativeAdType(2);
                    break;
            }
            // With a null adInfo no request is made, but onAdLoad below is still reported.
            adNative.loadNativeAd(builder.build(), nativeListener);
        }
        if (adEventListener != null) {
            adEventListener.onAdLoad(this);
        }
    }

    @Override
    public void showAd(ViewGroup nativeAdContainer, INativeAd.INativeAdListener nativeListener) {
    }

    /**
     * Every callback has an empty body, so download progress events are accepted and dropped.
     */
    public static class AppDownloadListener implements TTAppDownloadListener {

        @Override
        public void onIdle() {

        }

        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

        }

        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {

        }

        @Override
        public void onInstalled(String fileName, String appName) {

        }
    }

    /**
     * Receives load results and errors for the outer ToutiaoNativeAd, updating its nativeAd and
     * reporting through the outer adEventListener.
     */
    public class NativeAdLoadListener implements TTAdNative.NativeAdListener {

        public boolean loaded = false;
        public LoadCallback callback;

        @Override
        public void onError(int code, String message) {
            LoggerHelper.getInstance().d(TAG, "onError", code, message);
            onAdLoadedTime = System.currentTimeMillis();
            // The failure time is measured from loadStartTime set in loadAd; for example a start
            // at 2000 ms and an error at 2600 ms records 600.
            extraEventInfo.setLoadFailedTime(onAdLoadedTime - loadStartTime);
            if (callback != null) {
                callback.onLoadFail(message);
            }
            if (adEventListener != null) {
                adEventListener.onAdLoadError(ToutiaoNativeAd.this, code, message);
            }
        }

        @Override
        public void onNativeAdLoad(List<TTNativeAd> ads) {
            // Cleared at the start of each result, so an empty result is reported as a failure
            // even after an earlier success.
            loaded = false;
            if (ads != null && !ads.isEmpty()) {
                nativeAd = ads.get(0);
                if (nativeAd != null) {
                    loaded = true;
                    // The listeners are attached only after a non-null ad arrives, so each loaded
                    // ad receives the download listener created by the latest loadAd.
                    nativeAd.setExpressRenderListener(expressRenderListener);
                    nativeAd.setDownloadListener(downloadListener);
                    if (callback != null) {
                        callback.onLoadSuccess();
                    }
                    if (adEventListener != null) {
                        adEventListener.onAdLoadSuccess(ToutiaoNativeAd.this);
                        adEventListener.onAdCached(ToutiaoNativeAd.this);
                    }
                }
            }
            if (!loaded) {
                // Clearing nativeAd makes isAdReady false and getNativeAd return null after an
                // empty result.
                nativeAd = null;
                if (callback != null) {
                    // An empty result counts as a timeout for the LoadCallback and as error code 0
                    // for the event listener.
                    callback.onLoadTimeout();
                }
                if (adEventListener != null) {
                    adEventListener.onAdLoadError(ToutiaoNativeAd.this, 0, "ad is null");
                }
            }
        }
    }
}
