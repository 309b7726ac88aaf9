/*
 * Presents a Kuaishou native ad as a video ad. Loading is passed to a KsRawNativeAd built in the
 * constructor. Showing stores this object in the AdCache under its id and starts
 * KsJerryNative2VideoAdActivity with that id as the "adUniqueId" extra. The caller's show listener
 * is handed to the raw ad's InteractionListener, so events raised while the activity plays reach
 * it. Readiness and the show checks all come from the raw ad's state.
 */
package com.meta.android.jerry.wrapper.kuaishou.videoad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.kwad.sdk.api.KsLoadManager;
import com.meta.android.jerry.protocol.ContextExtra;
import com.meta.android.jerry.protocol.LoadCallback;
import com.meta.android.jerry.protocol.ad.AdEventListener;
import com.meta.android.jerry.protocol.ad.AdInfo;
import com.meta.android.jerry.protocol.ad.IMultiVideoAd;
import com.meta.android.jerry.protocol.ad.multivideo.multireward.JerryNativeToVideoAd;
import com.meta.android.jerry.wrapper.kuaishou.nativead.native2video.AdCache;
import com.meta.android.jerry.wrapper.kuaishou.nativead.native2video.KsJerryNative2VideoAdActivity;
import com.meta.android.jerry.wrapper.kuaishou.nativead.rawnative.KsRawNativeAd;
import com.meta.android.sdk.common.log.LoggerHelper;

public class KsNativeToVideoAd extends JerryNativeToVideoAd {
    public IMultiVideoAd.IMultiVideoAdListener listener;
    public final KsRawNativeAd rawNativeAd;
    public KsRawNativeAd.InteractionListener rawNativeListener;
    public ContextExtra contextExtra;
    public AdEventListener adEventListener;

    public KsNativeToVideoAd(AdInfo adInfo, KsLoadManager loadManager) {
        super(adInfo);
        rawNativeAd = new KsRawNativeAd(adInfo, loadManager);
        // An inner-class instance bound to rawNativeAd, so its callbacks act on that raw ad.
        rawNativeListener = rawNativeAd.new InteractionListener();

    }

    @Override
    public boolean isAdReady() {
        return rawNativeAd != null && rawNativeAd.isAdReady();
    }

    @Override
    public void loadAd(Context context, LoadCallback callback, AdEventListener adEventListener) {
        this.adEventListener = adEventListener;
        // rawNativeAd is assigned in the constructor, so here only a null adInfo leads to the
        // 10008 error.
        if (adInfo == null || rawNativeAd == null) {
            if (callback != null) {
                callback.onLoadFail("ksJNativeAd is null");
            }
            if (adEventListener != null) {
                adEventListener.onAdLoadError(this, 10008, "param error");
            }
            return;
        }
        // Callback and listener pass straight through; the raw ad reports the load results itself.
        rawNativeAd.loadAd(context, callback, adEventListener);
    }

    @Override
    public void showAd(Activity activity, IMultiVideoAd.IMultiVideoAdListener listener, ContextExtra contextExtra) {
        LoggerHelper.getInstance().d("KsNative2VideoAd", "showAd", this);
        this.contextExtra = contextExtra;
        extraEventInfo.setInvokeShowTime(System.currentTimeMillis() - onAdLoadedTime);
        // Code 10000 when the raw ad holds no native ads; 10001 when it is not ready or no
        // activity was given.
        if (rawNativeAd == null || rawNativeAd.nativeAds == null || rawNativeListener == null) {
            if (listener != null) {
                listener.onShowError(10000, "ad not load");
            }
        } else if (rawNativeAd.isAdReady() && activity != null) {
            rawNativeAd.contextExtra = contextExtra;
            // 广告仓储
            AdCache adCache = AdCache.Holder.INSTANCE;
            String id = getId();
            // Stored under the cache's lock before startActivity, so the activity can find this ad
            // by its adUniqueId.
            synchronized (adCache) {
                adCache.ads.put(id, this);
            }
            // Both the raw listener and this object keep the caller's listener for events from the
            // activity.
            rawNativeListener.multiAdListener = listener;
            this.listener = listener;

            Intent intent = new Intent(activity, KsJerryNative2VideoAdActivity.class);
            intent.putExtra("adUniqueId", getId());
            activity.startActivity(intent);
            setShown(true);
            LoggerHelper.getInstance().d("KsNative2VideoAd", "showAd", this.toString(), this.getId(), listener,
                    adInfo.getProvider(), adInfo.getUnitId());
        } else {
            if (listener != null) {
                listener.onShowError(10001, "ad not ready");
            }
        }
        if (adEventListener != null) {
            // Sent on every call, success or error, with the raw ad passed as the ad.
            adEventListener.onAppInvokeShow(this.rawNativeAd, contextExtra);
        }
    }
}
