/*
 * Adapts the Kuaishou native ad SDK to the Jerry ad protocol by requesting one native ad per load
 * and storing the returned list in nativeAds. loadAd checks the unit id, creates the load manager
 * and one shared LoadListener if they are missing, registers the caller's LoadCallback and then
 * starts the request. LoadListener reports each result to every registered callback and to
 * adListener, and records load timings in the inherited fields. InteractionListener passes click
 * and show events to a per-show multi-ad listener and to adListener. refreshAd and reloadAd rely
 * on the loadManager and loadListener that loadAd sets up.
 */
package com.meta.android.jerry.wrapper.kuaishou.nativead.rawnative;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.meta.android.jerry.protocol.ContextExtra;
import com.meta.android.jerry.protocol.LoadCallback;
import com.meta.android.jerry.protocol.ad.AdEventListener;
import com.meta.android.jerry.protocol.ad.AdInfo;
import com.meta.android.jerry.protocol.ad.IMultiAdListener;
import com.meta.android.jerry.protocol.ad.INativeAd;
import com.meta.android.jerry.protocol.ad.rawnative.JerryNativeAd;
import com.meta.android.jerry.wrapper.kuaishou.nativead.native2video.AdCache;
import com.meta.android.sdk.common.log.LoggerHelper;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class KsRawNativeAd extends JerryNativeAd {

	public static final int DEFAULT_FLAG = 0;

	public LoadListener loadListener;
	public KsLoadManager loadManager;
	public List<KsNativeAd> nativeAds;
	public boolean adLoaded = false;
	public AdEventListener adListener;
	public ContextExtra contextExtra;

	public KsRawNativeAd(AdInfo adInfo, KsLoadManager loadManager) {
		super(adInfo);
		this.loadManager = loadManager;
	}

	@Override
	public void loadAd(Context context, LoadCallback mMultiLoadCallback, AdEventListener adListener) {

		LoggerHelper.getInstance().d("KsJNativeAd", "loadAd", adInfo);

		loadStartTime = System.currentTimeMillis();

		// An empty unit id fails here, before Long.parseLong below; a non-numeric id still throws
		// NumberFormatException from that call.
		if (getAdInfo() == null || TextUtils.isEmpty(getAdInfo().getUnitId())) {
			if (mMultiLoadCallback != null) {
				mMultiLoadCallback.onLoadFail("ks error : param is null");
			}
			if (adListener != null) {
				adListener.onAdLoadError(this, 0, "KS native load  adInfo is null");
			}
			return;
		}
		if (loadManager == null) {
			loadManager = KsAdSDK.getLoadManager();
		}
		// The same listener is reused across loads, and the shown code only adds callbacks to it,
		// so every later result also reaches callbacks registered by earlier loads; the HashSet
		// notifies a callback added twice only once.
		if (loadListener == null) {
			loadListener = new LoadListener();
		}
		if (mMultiLoadCallback != null) {
			loadListener.callbacks.add(mMultiLoadCallback);
		}
		this.adListener = adListener;
		long ksId = Long.parseLong(adInfo.getUnitId());
		KsScene scene = new KsScene.Builder(ksId).adNum(1).build();
		loadManager.loadNativeAd(scene, loadListener);
		LoggerHelper.getInstance().d("KsJNativeAd", "load id", adInfo.getProvider(), adInfo.getUnitId(), "ks native");
		// onAdLoad fires as soon as the request is issued, before the SDK returns any result.
		if (adListener != null) {
			adListener.onAdLoad(this);
		}
	}

	@Override public boolean isAdReady() {
		return nativeAds != null && !nativeAds.isEmpty();
	}

	/**
	 * loadStartTime is not reset, so load timings still count from the last loadAd; nativeAds is
	 * not cleared either, so isAdReady stays true with the old list while the reload runs.
	 */
	public void refreshAd() {
		LoggerHelper.getInstance().d("KsJNativeAd", "refreshAd");
		adLoaded = false;
		long ksId = Long.parseLong(adInfo.getUnitId());
		KsScene scene = new KsScene.Builder(ksId).adNum(1).build();
		loadManager.loadNativeAd(scene, loadListener);
	}

	/** Loads again after the ad can no longer be used; the same as refreshAd. */
	public void reloadAd() {
		refreshAd();
	}

	@Override
	public void showAd(ViewGroup container, INativeAd.INativeAdListener listener) {}

	public class LoadListener implements KsLoadManager.NativeAdListener {

		public final Set<LoadCallback> callbacks = new HashSet<>();

		@Override
		public void onError(int code, String msg) {
			LoggerHelper.getInstance().d("KsJNativeAd", "onError", code, msg);
			// onAdLoadedTime is shared with onNativeAdLoad and later feeds the show gap in
			// InteractionListener.
			onAdLoadedTime = System.currentTimeMillis();
			extraEventInfo.setLoadFailedTime(onAdLoadedTime - loadStartTime);
			if (callbacks.size() > 0) {
				for (LoadCallback callback : callbacks) {
					callback.onLoadFail(msg);
				}
			}

			if (adListener != null) {
				adListener.onAdLoadError(KsRawNativeAd.this, code, msg);
			}
		}

		@Override
		public void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
			LoggerHelper.getInstance().d("KsJNativeAd", "onRewardVideoAdLoad");
			onAdLoadedTime = System.currentTimeMillis();
			extraEventInfo.setLoadSuccessTime(onAdLoadedTime - loadStartTime);
			// A null or empty list is reported as a load failure and nativeAds keeps its old value.
			if (list != null && list.size() > 0) {
				adLoaded = true;
				nativeAds = list;
				if (callbacks.size() > 0) {
					for (LoadCallback callback : callbacks) {
						callback.onLoadSuccess();
					}
				}

				if (adListener != null) {
					adListener.onAdLoadSuccess(KsRawNativeAd.this);
					adListener.onAdCached(KsRawNativeAd.this);
				}
			} else {
				// An empty result records a success time first and then a failure time, and it
				// also reaches callbacks as onLoadFail.
				onError(0, "ks native ad list is empty");
			}
		}
	}

	/**
	 * Attach a new instance per displayed ad; set multiAdListener before the SDK calls back,
	 * because both events skip it while it is null.
	 */
	public class InteractionListener implements KsNativeAd.AdInteractionListener {

		public IMultiAdListener multiAdListener;
		public long showTime;

		@Override
		public void onAdClicked(View view, KsNativeAd ksNativeAd) {
			LoggerHelper.getInstance().d("KsJNativeAd", "onAdClicked", multiAdListener);
			// showTime is set in onAdShow; if a click arrives before any show, the gap is measured
			// from 0.
			extraEventInfo.setClickTimeGap(System.currentTimeMillis() - showTime);
			if (multiAdListener != null) {
				multiAdListener.onShowClick();
			}

			if(adListener!=null) {
				adListener.onShowClick(KsRawNativeAd.this ,contextExtra);
			}
		}

		@Override
		public void onAdShow(KsNativeAd ksNativeAd) {
			LoggerHelper.getInstance().d("KsJNativeAd", "onVideoPlayStart", adInfo.getProvider(), adInfo.getUnitId());
			showTime = System.currentTimeMillis();
			extraEventInfo.setShowTimeGap(showTime - onAdLoadedTime);
			// Removes this unit id from the shared AdCache once the ad has been shown.
			AdCache.Holder.INSTANCE.ads.remove(adInfo.getUnitId());
			if (multiAdListener != null) {
				multiAdListener.onShow(getAdEventInfo());
			}

			if(adListener!=null) {
				adListener.onShow(KsRawNativeAd.this , contextExtra);
			}
		}

		@Override
		public void onDownloadTipsDialogShow() {
		}

		@Override
		public void onDownloadTipsDialogDismiss() {
		}

		@Override
		public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
			return false;
		}
	}
}
