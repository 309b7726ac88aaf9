/*
 * Presents a Kuaishou native ad as a splash ad by handing loading and readiness to its own
 * KsRawNativeAd. loadAd keeps a weak reference to the Activity and forwards the call. showAd needs
 * a completed load. It copies the context extra and splash listener into the native ad and its
 * InteractionListener, picks a context, and posts a SplashShowTask to the main thread, which
 * builds and attaches the view.
 */
package com.meta.android.jerry.wrapper.kuaishou.splash;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsLoadManager;
import com.meta.android.jerry.protocol.ContextExtra;
import com.meta.android.jerry.protocol.LoadCallback;
import com.meta.android.jerry.protocol.ad.AdEventListener;
import com.meta.android.jerry.protocol.ad.AdInfo;
import com.meta.android.jerry.protocol.ad.IMultiSplashAd;
import com.meta.android.jerry.protocol.ad.multisplash.JerryNativeToSplashAd;
import com.meta.android.jerry.protocol.util.ActivityHolder;
import com.meta.android.jerry.wrapper.kuaishou.nativead.rawnative.KsRawNativeAd;
import com.meta.android.sdk.common.log.LoggerHelper;

import java.lang.ref.WeakReference;

public class KsSplashAd extends JerryNativeToSplashAd {
	
	
	public final KsRawNativeAd nativeAd;
	public IMultiSplashAd.IMultiSplashAdListener splashListener;
	public KsRawNativeAd.InteractionListener interactionListener;
	public AdEventListener adListener;
	public ContextExtra contextExtra;
	public WeakReference<Activity> activityRef;
	public static final String TAG = KsSplashAd.class.getSimpleName();
	public final Handler mainHandler = new Handler(Looper.getMainLooper());

	public KsSplashAd(AdInfo adInfo, KsLoadManager loadManager) {
		super(adInfo);
		nativeAd = new KsRawNativeAd(adInfo ,loadManager);
		// Built as an inner instance of nativeAd, so its callbacks use nativeAd's adListener,
		// contextExtra and timing fields.
		interactionListener = nativeAd.new InteractionListener();
	}

	@Override public boolean isAdReady() {
		return nativeAd != null && nativeAd.isAdReady();
	}

	@Override
	public boolean needActivityContext() {
		return true;
	}

	@Override public void loadAd(Context context, LoadCallback mMultiLoadCallback, AdEventListener adListener) {
		this.adListener = adListener;
		if (adInfo == null || nativeAd == null) {
			if(mMultiLoadCallback!=null) {
				mMultiLoadCallback.onLoadFail("ksJNativeAd is null");
			}
			if (adListener != null) {
				adListener.onAdLoadError(this, 10008, "param error");
			}
			return;
		}
		if (context instanceof Activity) {
			// The weak reference is only a fallback context for showAd and does not keep the
			// Activity alive.
			activityRef = new WeakReference<>((Activity) context);
		}
		nativeAd.loadAd(context ,mMultiLoadCallback ,adListener);
	}

	@Override
	public void showAd(ViewGroup container, final IMultiSplashAd.IMultiSplashAdListener splashListener, ContextExtra ctx) {
		LoggerHelper.getInstance().d(TAG, "showAd", this);
		
		this.contextExtra = ctx;
		extraEventInfo.setInvokeShowTime(System.currentTimeMillis() - onAdLoadedTime);
		
		// nativeAds is non-null only after at least one successful load, giving code 10000;
		// isAdReady also needs a non-empty list, otherwise the code is 10001.
		if (nativeAd != null && nativeAd.nativeAds != null && interactionListener != null) {
			if (nativeAd == null || !nativeAd.isAdReady()) {
				if (splashListener != null) {
					splashListener.onShowError(10001, "ad not ready");
				}
			} else {
				nativeAd.contextExtra = ctx;
				interactionListener.multiAdListener = splashListener;
				this.splashListener = splashListener;
				// The current context from ActivityHolder is preferred; the Activity from loadAd
				// is used only when that is null.
				Context context = ActivityHolder.getInstance().getCurrentContext();
				if (context == null && activityRef != null) {
					context = activityRef.get();
				}
				if (context != null) {
					// Rendering happens later on the main thread, so showAd returns before the
					// view exists.
					mainHandler.post(new SplashShowTask(this, context, container));

				} else {
					if (splashListener != null) {
						LoggerHelper.getInstance().d(TAG, "showError context e", toString() ,getId() ,splashListener, adInfo.getProvider(), adInfo.getUnitId());
						splashListener.onShowError(10001, "ad not ready");
					}
				}
				// The ad is marked shown even when no context was found and an error was reported.
				setShown(true);
				LoggerHelper.getInstance().d(TAG, "showAd", toString() ,getId() ,splashListener, adInfo.getProvider(), adInfo.getUnitId());
			}
		} else {
			if (splashListener != null) {
				splashListener.onShowError(10000, "ad not load");
			}
		}
		// Always reported, whatever the outcome above, with the inner native ad as the ad object.
		if(adListener!=null){
			adListener.onAppInvokeShow(nativeAd ,contextExtra);
		}
	}
}
