/*
 * Builds the on-screen view for one loaded native ad shown as an interstitial, with all work done
 * in the constructor. It takes the first NativeUnifiedADData from the wrapper, inflates the
 * interstitial layout and picks a view holder from the ad's pattern type. It then fills in text,
 * icon and button label, registers the clickable views with the SDK, and binds either images or a
 * video. Finally it installs the SDK event listener. The inflated rootView is not attached to the
 * container, so the caller has to add it to the view tree.
 */
package com.meta.android.jerry.wrapper.tencent.interstitialAd;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meta.android.jerry.wrapper.tencent.R;
import com.meta.android.jerry.wrapper.tencent.nativead.TencentNativeAd;
import com.meta.android.jerry.wrapper.tencent.nativead.native2video.NativeViewHolder;
import com.meta.android.jerry.wrapper.tencent.nativead.native2video.NativeViewHolder.SingleImageViewHolder;
import com.meta.android.jerry.wrapper.tencent.nativead.native2video.NativeViewHolder.ThreeImageViewHolder;
import com.meta.android.jerry.wrapper.tencent.nativead.native2video.NativeViewHolder.VideoViewHolder;
import com.meta.android.sdk.common.log.LoggerHelper;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.ArrayList;
import java.util.List;

public class InterstitialAdRenderer {
	public final String TAG = InterstitialAdRenderer.class.getSimpleName();

	/**
	 * The first element of the wrapper's loaded list; the constructor needs that list to be
	 * non-null and non-empty, so a load must have succeeded first.
	 */
	public final NativeUnifiedADData adData;
	public ViewGroup rootView;
	public final ViewGroup container;
	public final Context context;
	public RenderListener listener;
	public int materialType;
	public NativeViewHolder contentView;

	public TencentNativeAd.InteractionListener interactionListener;
	public TencentNativeAd.VideoListener videoListener;

	/**
	 * Reads nativeAd.ad.adDataList, so it only works after TencentNativeAd's load listener has
	 * stored a result.
	 */
	public InterstitialAdRenderer(Context context, TencentInterstitialAd2 nativeAd, ViewGroup container) {
		this.context = context;
		this.adData = nativeAd.ad.adDataList.get(0);
		this.container = container;
		// Pattern types 1 to 4 map to the same materialType value; any other value leaves the
		// field at its default 0.
		switch (adData.getAdPatternType()) {
			case 1:
				materialType = 1;
				break;
			case 2:
				materialType = 2;
				break;
			case 3:
				materialType = 3;
				break;
			case 4:
				materialType = 4;
				break;
		}
		LoggerHelper.getInstance().d(TAG, "materialType====>", materialType);
		// The container supplies layout parameters only; attachToRoot is false, so nothing is
		// added to the container here.
		rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.jerry_tencent_interstitial_layout, container, false);
		// The close button's listener receives this renderer so it can reach its fields.
		rootView.findViewById(R.id.jerry_tencent_interstitial_close).setOnClickListener(new CloseClickListener(this));
		// 1. 找到rootView的子view，从模板中根据素材类型填充布局
		switch (materialType) {
			case 1:
			// Types 1 and 4 share the single-image holder, and each branch makes only its own
			// content area visible.
			case 4: {
				SingleImageViewHolder singleImageViewHolder = new SingleImageViewHolder(rootView);
				contentView = singleImageViewHolder;
				singleImageViewHolder.bigImage.setVisibility(View.VISIBLE);
			}
			break;
			case 2: {
				VideoViewHolder videoViewHolder = new VideoViewHolder(rootView);
				contentView = videoViewHolder;
				videoViewHolder.mediaView.setVisibility(View.VISIBLE);
			}
			break;
			case 3: {
				ThreeImageViewHolder threeImageViewHolder = new ThreeImageViewHolder(rootView);
				contentView = threeImageViewHolder;
				threeImageViewHolder.threeImageContainer.setVisibility(View.VISIBLE);
			}
			break;
		}

		// 2. 绑定字符串数据和icon

		// a. 绑定描述信息
		contentView.desc.setText(adData.getDesc());

		// b. 绑定标题
		contentView.title.setText(adData.getTitle());

		// c. 绑定应用图标
		Glide.with(contentView.appIcon).load(adData.getIconUrl()).into(contentView.appIcon);

		// d. 绑定下载按钮的文本
		bindButtonText(contentView.downloadButton, adData);

		// 3. 注册点击交互
		List<View> clickableViews = new ArrayList<>();
		// The download button is always clickable, whatever the pattern type.
		clickableViews.add(contentView.downloadButton);
		List<ImageView> customImageViewList = new ArrayList<>();
		// This branch tests getAdPatternType again rather than materialType, and the casts rely on
		// it matching the holder chosen above.
		if (adData.getAdPatternType() == 1
				|| adData.getAdPatternType() == 4) {
			SingleImageViewHolder singleImageViews = (SingleImageViewHolder) contentView;

			if (singleImageViews.bigImage != null) {
				clickableViews.add(singleImageViews.bigImage);
				customImageViewList.add(singleImageViews.bigImage);
			}

		} else if (adData.getAdPatternType() == 3) {
			ThreeImageViewHolder threeImageViews = (ThreeImageViewHolder) contentView;

			// All three images must be present; the container is registered as one clickable view
			// rather than each image.
			if (threeImageViews.imageLeft != null
					&& threeImageViews.imageMid != null
					&& threeImageViews.imageRight != null) {

				clickableViews.add(threeImageViews.threeImageContainer);

				customImageViewList.add(threeImageViews.imageLeft);
				customImageViewList.add(threeImageViews.imageMid);
				customImageViewList.add(threeImageViews.imageRight);
			}
		}
		// Adding rootView makes the whole interstitial area report clicks to the SDK.
		clickableViews.add(rootView);

		// The layout-params argument is passed as null.
		adData.bindAdToView(context, contentView.adContainer, null, clickableViews);

		// 4. 展示图片视频
		if (!customImageViewList.isEmpty()) {
			// A failure while binding images is logged and swallowed, so the constructor still
			// goes on to register the event listener.
			try {
				adData.bindImageViews(customImageViewList, 0);
			} catch (Throwable t) {
				LoggerHelper.getInstance().d(TAG, t.toString());
			}
		} else if (adData.getAdPatternType() == 2) {
			VideoViewHolder videoViews = (VideoViewHolder) contentView;
			// The video autoplays muted, and autoplay policy 0 is passed straight to the builder.
			VideoOption option = new VideoOption.Builder()
					.setAutoPlayMuted(true)
					.setAutoPlayPolicy(0)
					.build();
			// Video callbacks go to a proxy that holds this renderer.
			adData.bindMediaView(videoViews.mediaView, option, new NativeMediaListenerProxy(this));
		}

		// 5. 注册互动相关事件
		adData.setNativeAdEventListener(new NativeEventListenerProxy(this));

	}

	/**
	 * 绑定下载按钮的文本
	 */
	public static void bindButtonText(TextView bt, NativeUnifiedADData nativeAdDataRef) {
		// Chooses the label in priority order. WeChat canvas ads come first, then non-app ads, and
		// each of these uses the SDK's button text or a fixed fallback when that text is empty.
		// App ads switch on getAppStatus: statuses 1, 8 and 16 get fixed labels, status 4 shows
		// download progress, so a getProgress of 37 gives "37%", and any other status falls back
		// like the other branches.
		String buttonStr = nativeAdDataRef.getButtonText();
		if (nativeAdDataRef.isWeChatCanvasAd()) {
			bt.setText(TextUtils.isEmpty(buttonStr) ? "去微信看看" : buttonStr);
		} else if (!nativeAdDataRef.isAppAd()) {
			bt.setText(TextUtils.isEmpty(buttonStr) ? "查看详情" : buttonStr);
		} else {
			switch (nativeAdDataRef.getAppStatus()) {
				case 1:
					bt.setText("启动");
					break;
				case 4:
					bt.setText(nativeAdDataRef.getProgress() + "%");
					break;
				case 8:
					bt.setText("安装");
					break;
				case 16:
					bt.setText("下载失败，重新下载");
					break;
				default:
					bt.setText(TextUtils.isEmpty(buttonStr) ? "立即下载" : buttonStr);
					break;
			}
		}
	}

	public interface RenderListener {
	}
}
