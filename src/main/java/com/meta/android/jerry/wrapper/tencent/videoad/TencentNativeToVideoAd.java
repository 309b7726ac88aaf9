/*
 * Wraps a native ad so it can be shown as a full-screen video ad, and hands loading and readiness
 * checks to the wrapped native ad. showAd passes the ad to TencentJerryNativeAdActivity through
 * AdCache, and puts only the ad's id in the intent. That activity later reads the show listener
 * and context extra stored here to send reward, error and close callbacks.
 */
package com.meta.android.jerry.wrapper.tencent.videoad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.meta.android.jerry.protocol.ContextExtra;
import com.meta.android.jerry.protocol.LoadCallback;
import com.meta.android.jerry.protocol.ad.AdEventListener;
import com.meta.android.jerry.protocol.ad.AdInfo;
import com.meta.android.jerry.protocol.ad.IMultiVideoAd;
import com.meta.android.jerry.protocol.ad.multivideo.multireward.JerryNativeToVideoAd;
import com.meta.android.jerry.wrapper.tencent.nativead.TencentNativeAd;
import com.meta.android.jerry.wrapper.tencent.nativead.native2video.AdCache;
import com.meta.android.sdk.common.log.LoggerHelper;

public class TencentNativeToVideoAd extends JerryNativeToVideoAd {
    public static final String TAG = TencentNativeToVideoAd.class.getSimpleName();

    public final TencentNativeAd nativeAd;
    public ContextExtra contextExtra;
    /**
     * Set on every showAd call and null until then; the activity checks it before each use.
     */
    public IMultiVideoAd.IMultiVideoAdListener videoAdListener;

    public TencentNativeToVideoAd(AdInfo adInfo) {
        super(adInfo);
        nativeAd = new TencentNativeAd(adInfo);

    }

    @Override
    public boolean isAdReady() {
        return nativeAd != null && nativeAd.isAdReady();
    }

    @Override
    public void loadAd(Context context, LoadCallback loadCallback, AdEventListener adEventListener) {
        nativeAd.loadAd(context, loadCallback, adEventListener);
    }

    @Override
    public void showAd(Activity activity, IMultiVideoAd.IMultiVideoAdListener adListener, ContextExtra cacheExtra) {
        LoggerHelper.getInstance().d(TAG, "showAd", this);
        contextExtra = cacheExtra;
        this.videoAdListener = adListener;
        // Records how long after loading the show was requested.
        extraEventInfo.setInvokeShowTime(System.currentTimeMillis() - onAdLoadedTime);
        if (nativeAd == null || nativeAd.adDataList == null) {
         if (videoAdListener != null) {
            videoAdListener.onShowError(10000, "ad not load");
         }
        } else {
            if (nativeAd.isAdReady()){
                AdCache cache = AdCache.Holder.INSTANSE;
                String id = this.getId();
                // Registered before the activity starts, because onCreate looks the ad up by this
                // id and finishes if it is absent.
                synchronized (cache) {
                    cache.adMap.put(id, this);
                }
                TencentNativeAd.InteractionListener eventListener = nativeAd.eventListener;
                // The native ad's event listener is given this show's listener and context extra
                // before the page opens.
                eventListener.multiAdListener = adListener;
                eventListener.contextExtra = cacheExtra;
                Intent intent = new Intent(activity, TencentJerryNativeAdActivity.class);
                intent.putExtra("adUniqueId", this.getId());
                activity.startActivity(intent);
                setShown(true);
                LoggerHelper.getInstance().d(TAG, "showAd", this.toString(), this.getId(), adListener, adInfo.getProvider(), adInfo.getUnitId());
            } else {
                if (videoAdListener != null) {
                    videoAdListener.onShowError(10001, "ad not ready");
                }
            }

        }

        // Runs after every outcome, errors included, so the invoke-show event is reported once per
        // call.
        if (nativeAd.adListener != null) {
            nativeAd.adListener.onAppInvokeShow(nativeAd, cacheExtra);
        }
    }
}
