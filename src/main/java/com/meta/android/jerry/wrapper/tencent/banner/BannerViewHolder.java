/*
 * Builds and binds the on-screen view for one loaded native ad so it can be shown as a banner. The
 * constructor takes the first entry of the owner's ad data list, maps its pattern type to a
 * material type, inflates the banner layout and picks the matching view holder, then registers the
 * text, icon and image or video views with the SDK. That order is required because each step reads
 * what the previous one set. The owner assigns the interaction and video listeners afterwards, and
 * the SDK listeners created here read them lazily. show() then places the inflated view into the
 * container.
 */
package com.meta.android.jerry.wrapper.tencent.banner;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.meta.android.jerry.wrapper.tencent.R;
import com.meta.android.jerry.wrapper.tencent.nativead.TencentNativeAd;
import com.meta.android.jerry.wrapper.tencent.nativead.native2video.NativeViewHolder;
import com.meta.android.sdk.common.log.LoggerHelper;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.ArrayList;

@SuppressWarnings("ConstantConditions")
public class BannerViewHolder {

    public final String tag = BannerViewHolder.class.getSimpleName();
    public final TencentNativeBannerAd owner;
    public ViewGroup rootView;
    public TencentNativeAd.InteractionListener adListener;
    public TencentNativeAd.VideoListener videoListener;
    public final Context context;
    public final ViewGroup container;
    public NativeUnifiedADData adData;
    public int materialType;
    public NativeViewHolder adViewHolder;

    public BannerViewHolder(Context context, TencentNativeBannerAd owner, ViewGroup container) {
        this.context = context;
        this.owner = owner;
        // Assumes the owner's native ad has loaded at least one entry; only the first is used even
        // if several are present.
        this.adData = owner.nativeAd.adDataList.get(0);
        this.container = container;
        resolveMaterialType();
        inflateLayout();
        bindAdViews();
    }

    public final void bindAdViews() {

        adViewHolder.desc.setText(adData.getDesc());
        adViewHolder.title.setText(adData.getTitle());
        Glide.with(adViewHolder.appIcon).load(adData.getIconUrl()).into(adViewHolder.appIcon);

        ArrayList<View> allClickViews = new ArrayList<>();
        ArrayList<ImageView> allImageViews = new ArrayList<>();

        // Single-image patterns (1 and 4) make the big image both clickable and an image target.
        // The three-image pattern registers its whole container for clicks but binds the three
        // images only when all of them are present.
        if (adData.getAdPatternType() == 1 || adData.getAdPatternType() == 4) { //单图
            NativeViewHolder.SingleImageViewHolder singleHolder = (NativeViewHolder.SingleImageViewHolder) adViewHolder;
            if (singleHolder.bigImage != null) {
                allClickViews.add(singleHolder.bigImage);
                allImageViews.add(singleHolder.bigImage);
            }
        } else if (adData.getAdPatternType() == 3) {
            NativeViewHolder.ThreeImageViewHolder threeHolder = (NativeViewHolder.ThreeImageViewHolder) adViewHolder;
            if (threeHolder.imageLeft != null && threeHolder.imageMid != null && threeHolder.imageRight != null) {
                allClickViews.add(threeHolder.threeImageContainer);
                allImageViews.add(threeHolder.imageLeft);
                allImageViews.add(threeHolder.imageMid);
                allImageViews.add(threeHolder.imageRight);
            }
        }

        // Title, description and icon are clickable for every pattern type, including video.
        allClickViews.add(adViewHolder.desc);
        allClickViews.add(adViewHolder.title);
        allClickViews.add(adViewHolder.appIcon);

        adData.bindAdToView(context,
                adViewHolder.adContainer,
                null,
                allClickViews
        );

        // An image-pattern ad that produced image views never reaches the video branch; a video ad
        // has none, so pattern 2 falls through to media binding.
        if (!allImageViews.isEmpty()) {
            // A failure while binding images is only logged, so the event listener below is still
            // registered.
            try {
                adData.bindImageViews(allImageViews, 0);
            } catch (Throwable t) {
                LoggerHelper.getInstance().d(tag, t.toString());
            }
        } else if (adData.getAdPatternType() == 2) {
            NativeViewHolder.VideoViewHolder videoHolder = (NativeViewHolder.VideoViewHolder) adViewHolder;
            // Video autoplays muted.
            VideoOption option = new VideoOption.Builder().setAutoPlayMuted(true).setAutoPlayPolicy(0).build();
            adData.bindMediaView(videoHolder.mediaView, option, new BannerMediaListener(this));
        }

        // Registered last, after all views are bound. The listener reads adListener at event time,
        // so it works even though the owner sets that field after construction.
        adData.setNativeAdEventListener(new BannerEventListener(this));
    }

    public final void resolveMaterialType() {
        // Any other pattern type leaves materialType unchanged.
        switch (adData.getAdPatternType()) {
            case 1: // 单图
                materialType = 1;
                break;
            case 2:  // 视频
                materialType = 2;
                break;
            case 3:   // 三图
                materialType = 3;
                break;
            case 4: // 单图
                materialType = 4;
                break;
        }
        LoggerHelper.getInstance().d(tag, "materialType====>", materialType);
    }

    public final void inflateLayout() {
        // Inflated without attaching to the container; show() adds it later, after clearing
        // whatever the container held.
        rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.jerry_tencent_banner, container, false);
        rootView.findViewById(R.id.jerry_tencent_native_banner_close)
                .setOnClickListener(new CloseClickListener(this));

        // Each case makes only the view for its own material visible, so the layout's other media
        // views keep their inflated visibility.
        switch (materialType) {
            case 1: // 单图
                adViewHolder = new NativeViewHolder.SingleImageViewHolder(rootView);
                ((NativeViewHolder.SingleImageViewHolder) adViewHolder).bigImage
                        .setVisibility(View.VISIBLE);
                break;
            case 2: // 视频
                adViewHolder = new NativeViewHolder.VideoViewHolder(rootView);
                ((NativeViewHolder.VideoViewHolder) adViewHolder).mediaView
                        .setVisibility(View.VISIBLE);
                break;
            case 3: // 三图
                adViewHolder = new NativeViewHolder.ThreeImageViewHolder(rootView);
                ((NativeViewHolder.ThreeImageViewHolder) adViewHolder).threeImageContainer
                        .setVisibility(View.VISIBLE);
                break;
            case 4: // 单图
                adViewHolder = new NativeViewHolder.SingleImageViewHolder(rootView);
                ((NativeViewHolder.SingleImageViewHolder) adViewHolder).bigImage
                        .setVisibility(View.VISIBLE);
                break;
        }
    }

    public void show() {
        // Removing existing children first means a later holder for the same container replaces
        // the previous banner instead of stacking beside it.
        container.removeAllViews();
        container.addView(rootView);
        if (adViewHolder.adContainer != null) {
            adViewHolder.adContainer.setVisibility(View.VISIBLE);
        }
    }
}
