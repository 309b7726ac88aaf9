/*
 * Adapts a native ad to the interstitial protocol by wrapping a TencentNativeAd. Readiness and
 * loading delegate to it. showAd parks this object in the shared AdCache under its id and starts
 * TencentInterstitialAdActivity, passing that id as the adUniqueId extra. The wrapped ad's
 * exposure callback later removes the cache entry. loadAd must come before showAd, because the
 * context used to start the activity is only set there.
 */
package com.meta.android.jerry.wrapper.tencent.interstitialAd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.meta.android.jerry.protocol.ContextExtra;
import com.meta.android.jerry.protocol.LoadCallback;
import com.meta.android.jerry.protocol.ad.AdEventListener;
import com.meta.android.jerry.protocol.ad.AdInfo;
import com.meta.android.jerry.protocol.ad.IMultiInterstitialAd;
import com.meta.android.jerry.protocol.ad.multiinterstitial.JerryNativeToInterstitialAd;
import com.meta.android.jerry.wrapper.tencent.nativead.TencentNativeAd;
import com.meta.android.jerry.wrapper.tencent.nativead.native2video.AdCache;
import com.meta.android.sdk.common.log.LoggerHelper;

public class TencentInterstitialAd2 extends JerryNativeToInterstitialAd {

	public final static String TAG = TencentInterstitialAd2.class.getSimpleName();

	public final TencentNativeAd ad;
	public Context context;
	public IMultiInterstitialAd.IMultiInterstitialAdListener showListener;
	public ContextExtra contextExtra;

	public TencentInterstitialAd2(AdInfo adInfo) {
		super(adInfo);
		// The wrapped ad is created here and the field is final, so it is set once per instance.
		ad = new TencentNativeAd(adInfo);
	}

	@Override
	public boolean isAdReady() {
		return ad != null && ad.isAdReady();
	}

	@Override
	public void loadAd(Context activity, LoadCallback callback, AdEventListener adEventListener) {
		// Stored for showAd; without a load this stays null and showAd reports an error.
		this.context = activity;
		ad.loadAd(activity, callback, adEventListener);
	}

	@Override
	public void showAd(IMultiInterstitialAd.IMultiInterstitialAdListener adInfoShowCallback, ContextExtra contextExtra) {
		this.showListener = adInfoShowCallback;
		this.contextExtra = contextExtra;
		// Records how long after load completion the app asked to show the ad.
		extraEventInfo.setInvokeShowTime(System.currentTimeMillis() - onAdLoadedTime);
		if (ad == null || ad.adDataList == null || !ad.isAdReady()) {
			if (showListener != null) {
				showListener.onShowError(10001, "ad not ready");
			}
		} else {
			if (context != null) {
				AdCache adCache = AdCache.Holder.INSTANCE;
				String id = getId();
				// Writes are synchronized on the singleton cache instance itself.
				synchronized (adCache) {
					adCache.adMap.put(id, this);
				}
				// The caller's show listener and extras are handed to the native ad's
				// InteractionListener, so SDK click, exposure and error callbacks reach the
				// caller.
				ad.eventListener.multiAdListener = showListener;
				ad.eventListener.contextExtra = contextExtra;
				Intent intent = new Intent(context, TencentInterstitialAdActivity.class);
				// Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
				// non-Activity context.
				if (!(context instanceof Activity)){
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}
				intent.putExtra("adUniqueId", getId());
				context.startActivity(intent);
				// The ad is marked shown as soon as the activity is launched, before any exposure
				// callback arrives.
				setShown(true);
				LoggerHelper.getInstance().d(TAG, "showAd", toString(), getId(), showListener, adInfo.getProvider(), adInfo.getUnitId());
			} else {
				if (showListener != null) {
					showListener.onShowError(10001, "ad not ready");
				}
			}
		}
		// onAppInvokeShow is reported on every call, whether the show succeeded or failed.
		AdEventListener adEventListener = ad.adListener;
		if (adEventListener != null) {
			adEventListener.onAppInvokeShow(ad, contextExtra);
		}
	}

}
