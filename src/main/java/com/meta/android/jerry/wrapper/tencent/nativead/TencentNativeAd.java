/*
 * Wraps the SDK's NativeUnifiedAD for one ad unit. loadAd creates the manager and requests one ad.
 * UnifiedLoadListener stores the result and reports success or failure, with timings, to the
 * LoadCallback and the AdEventListener. InteractionListener forwards click, exposure and error
 * events both to the show listener set by TencentInterstitialAd2 and to adListener. VideoListener
 * only logs. context, adDataList and the inherited timing fields are shared between these
 * listeners and the outer methods.
 */
package com.meta.android.jerry.wrapper.tencent.nativead;

import android.content.Context;
import android.view.ViewGroup;

import com.meta.android.jerry.protocol.ContextExtra;
import com.meta.android.jerry.protocol.LoadCallback;
import com.meta.android.jerry.protocol.ad.AdEventListener;
import com.meta.android.jerry.protocol.ad.AdInfo;
import com.meta.android.jerry.protocol.ad.IMultiAdListener;
import com.meta.android.jerry.protocol.ad.INativeAd;
import com.meta.android.jerry.protocol.ad.rawnative.JerryNativeAd;
import com.meta.android.jerry.wrapper.tencent.nativead.native2video.AdCache;
import com.meta.android.sdk.common.log.LoggerHelper;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class TencentNativeAd extends JerryNativeAd {

	public final static String TAG = TencentNativeAd.class.getSimpleName();

	public Context context;
	public NativeUnifiedAD mAdManager;//广告数据获取管理器

	public List<NativeUnifiedADData> adDataList;
	public final UnifiedLoadListener loadListener = new UnifiedLoadListener();
	public final InteractionListener eventListener = new InteractionListener();

	public final VideoListener mediaListener = new VideoListener();

	public AdEventListener adListener;

	public TencentNativeAd(AdInfo adInfo) {
		super(adInfo);
	}

	/**
	 * Only the ad at index 0 is destroyed, matching the single ad requested in loadAd.
	 */
	public void destroyAd() {
		if (adDataList != null && adDataList.size() > 0) {
			adDataList.get(0).destroy();
		}
	}

	/**
	 * Ready only when a manager exists, the list is non-empty and the load listener has flagged
	 * success.
	 */
	@Override
	public boolean isAdReady() {
		if (mAdManager == null) {
			LoggerHelper.getInstance().d(TAG, "mAdManager", "mAdManager is null");
			return false;
		}
		if (adDataList != null && adDataList.size() > 0) {
			LoggerHelper.getInstance().d(TAG,"isAdReady", true);
			return loadListener.loadSuccess;
		}
		return false;
	}

	@Override
	public void loadAd(Context activity, LoadCallback callback, AdEventListener adEventListener) {
		LoggerHelper.getInstance().d(TAG, "loadAd",activity, this);
		this.context = activity;
		// Start time for the load-duration metrics computed in the load listener.
		loadStartTime = System.currentTimeMillis();
		this.adListener = adEventListener;
		// Must be set before loadData so the SDK callback finds it.
		loadListener.loadCallback = callback;
		if (context != null) {
			mAdManager = new NativeUnifiedAD(context, adInfo.getUnitId(), loadListener);
			// Requests exactly one ad.
			mAdManager.loadData(1);
			// onAdLoad fires right after the request is issued, before any result arrives.
			if (adEventListener != null) {
				adEventListener.onAdLoad( this);
			}
		} else {
			LoggerHelper.getInstance().d(TAG, "context is null");
			if (callback != null) {
				callback.onLoadFail("context is null");
			}
			if (adEventListener != null) {
				// A missing context is reported with error code 0.
				adEventListener.onAdLoadError(this, 0, "context");
			}
		}
	}

	@Override
	public void showAd(ViewGroup container, INativeAd.INativeAdListener eventListener) {

	}

	public class UnifiedLoadListener implements NativeADUnifiedListener {

		public LoadCallback loadCallback;
		/**
		 * Starts false and is only ever set to true; onNoAD does not reset it.
		 */
		public boolean loadSuccess = false;

		@Override
		public void onADLoaded(List<NativeUnifiedADData> adList) {
			LoggerHelper.getInstance().d(TAG, "native loaded", adInfo.getProvider(), adInfo.getUnitId());
			onAdLoadedTime = System.currentTimeMillis();
			// For example, loadStartTime 1000 and a callback at 1350 record a load time of 350 ms.
			extraEventInfo.setLoadSuccessTime(onAdLoadedTime - loadStartTime);
			adDataList = adList;
			loadSuccess = true;
			if (loadCallback != null) {
				loadCallback.onLoadSuccess();
			}
			// Marks a freshly loaded ad as not yet shown.
			setShown(false);
			if (adListener != null) {
				adListener.onAdLoadSuccess( TencentNativeAd.this);
			}
		}

		@Override
		public void onNoAD(AdError adError) {
			LoggerHelper.getInstance().d(TAG, "onNoAD", adError.getErrorMsg(), adError.getErrorCode());
			// A failed load also updates onAdLoadedTime, which later show gaps are measured from.
			onAdLoadedTime = System.currentTimeMillis();
			extraEventInfo.setLoadFailedTime(onAdLoadedTime - loadStartTime);
			if (loadCallback != null) {
				loadCallback.onLoadFail(adError.getErrorMsg());
			}
			if (adListener != null) {
				adListener.onAdLoadError( TencentNativeAd.this, adError.getErrorCode(), adError.getErrorMsg());
			}
		}
	}

	public class InteractionListener implements NativeADEventListener {

		public IMultiAdListener multiAdListener;
		public ContextExtra contextExtra;
		/**
		 * Limits adListener to the first click, while multiAdListener is told about every click.
		 */
		public boolean clicked = false;

		@Override
		public void onADClicked() {
			LoggerHelper.getInstance().d(TAG, "onADClicked");
			// The click gap is measured from the last exposure time.
			extraEventInfo.setClickTimeGap(System.currentTimeMillis() - onAdShowTime);
			if (multiAdListener != null) {
				multiAdListener.onShowClick();
			}
			if (adListener != null && !clicked) {
				clicked = true;
				adListener.onShowClick( TencentNativeAd.this, contextExtra);
			}
		}

		@Override
		public void onADError(AdError error) {
			LoggerHelper.getInstance().d(TAG, "onError", error.getErrorCode(), error.getErrorMsg(), adInfo.getProvider() + " " + adInfo.getUnitId());
			// A show-time error is recorded through the same load-failed timing as a failed load
			// and overwrites onAdLoadedTime.
			onAdLoadedTime = System.currentTimeMillis();
			extraEventInfo.setLoadFailedTime(onAdLoadedTime - loadStartTime);
			if (multiAdListener != null) {
				multiAdListener.onShowError(error.getErrorCode(), error.getErrorMsg());
			}
			if (adListener != null) {
				adListener.onShowError( TencentNativeAd.this, error.getErrorCode(), error.getErrorMsg(), contextExtra);
			}
		}

		@Override
		public void onADExposed() {
			LoggerHelper.getInstance().d(TAG, "onADExposure");
			onAdShowTime = System.currentTimeMillis();
			// For example, a load at 2000 and an exposure at 5000 record a show gap of 3000 ms.
			extraEventInfo.setShowTimeGap(onAdShowTime - onAdLoadedTime);
			AdCache adCache = AdCache.Holder.INSTANCE;
			String id = getId();
			// Removes the entry that TencentInterstitialAd2.showAd put in the shared cache under
			// the same id.
			adCache.adMap.remove(id);
			if (multiAdListener != null) {
				multiAdListener.onShow(getAdEventInfo());
			}
			if (adListener != null) {
				adListener.onShow( TencentNativeAd.this, contextExtra);
			}
		}

		@Override
		public void onADStatusChanged() {
			LoggerHelper.getInstance().d(TAG, "广告状态变化");
		}
	}

	/**
	 * Static and stateless, so every callback only logs its event name.
	 */
	public static class VideoListener implements NativeADMediaListener {

		@Override
		public void onVideoInit() {
			LoggerHelper.getInstance().d(TAG, "onVideoInit");
		}

		@Override
		public void onVideoLoading() {
			LoggerHelper.getInstance().d(TAG, "onVideoLoading");
		}

		@Override
		public void onVideoReady() {
			LoggerHelper.getInstance().d(TAG, "onVideoReady");
		}

		@Override
		public void onVideoStart() {
			LoggerHelper.getInstance().d(TAG, "onVideoStart");
		}

		@Override
		public void onVideoPause() {
			LoggerHelper.getInstance().d(TAG, "onVideoPause");
		}

		@Override
		public void onVideoCompleted() {
			LoggerHelper.getInstance().d(TAG, "onVideoCompleted");
		}

		@Override
		public void onVideoError(AdError error) {
			LoggerHelper.getInstance().d(TAG, "onVideoError");
		}

		@Override
		public void onVideoClicked() {
			LoggerHelper.getInstance().d(TAG, "onVideoClicked");
		}

		@Override
		public void onVideoStop() {
			LoggerHelper.getInstance().d(TAG, "onVideoStop");
		}

		@Override
		public void onVideoLoaded(int videoDuration) {
			LoggerHelper.getInstance().d(TAG, "onVideoLoaded");
		}

		@Override
		public void onVideoResume() {
			LoggerHelper.getInstance().d(TAG, "onVideoResume");
		}
	}

}
