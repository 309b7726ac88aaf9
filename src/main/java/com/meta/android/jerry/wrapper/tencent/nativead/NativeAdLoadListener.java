/*
 * Handles the result of a banner refresh request. On success it puts the first returned ad into
 * the banner's view holder, rebuilds the holder's views and shows it again. When no ad comes back
 * nothing changes. The listener passed in must be a BannerRefreshCallback, and the nativeAd
 * argument is ignored.
 */
package com.meta.android.jerry.wrapper.tencent.nativead;

import com.meta.android.jerry.wrapper.tencent.banner.BannerRefreshCallback;
import com.meta.android.jerry.wrapper.tencent.banner.BannerViewHolder;
import com.meta.android.jerry.wrapper.tencent.banner.TencentNativeBannerAd;
import com.meta.android.sdk.common.log.LoggerHelper;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class NativeAdLoadListener implements NativeADUnifiedListener {

	public final TencentNativeBannerAd.AdLoadCallback listener;

	public NativeAdLoadListener(TencentNativeAd nativeAd, TencentNativeBannerAd.AdLoadCallback listener) {
		this.listener = listener;
	}

	@Override
	public void onADLoaded(List<NativeUnifiedADData> list) {
		// Assumes the SDK returns at least one ad; only the first is used.
		NativeUnifiedADData adData = list.get(0);
		// Throws ClassCastException if the callback is any other AdLoadCallback type.
		BannerRefreshCallback callback = (BannerRefreshCallback) listener;
		BannerViewHolder viewHolder = callback.bannerAd.bannerView;
		// If the banner has no view holder, the new ad is dropped.
		if (viewHolder != null) {
			viewHolder.adData = adData;
			// The order matters: the material type decides which layout is inflated, and binding
			// needs the inflated views.
			viewHolder.resolveMaterialType();
			viewHolder.inflateLayout();
			viewHolder.bindAdViews();
			LoggerHelper.getInstance().d(viewHolder.tag, "刷新banner");
			callback.bannerAd.bannerView.show();
		}
	}

	@Override
	public void onNoAD(AdError adError) {
		// Nothing is refreshed when no ad is returned.
	}
}
