/*
 * Builds the view for one native ad, all in the constructor. It maps the ad's pattern type and
 * inflates the layout without attaching it. It then picks a single-image, three-image or video
 * view holder, fills in the title, description, icon and button, and binds clicks and images or
 * the media view to the SDK. Both listener proxies read adListener and videoListener from this
 * object when events arrive, so callers may assign those fields after construction. The caller
 * must add container to a view tree itself.
 */
package com.meta.android.jerry.wrapper.tencent.videoad;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meta.android.jerry.wrapper.tencent.R;
import com.meta.android.jerry.wrapper.tencent.nativead.TencentNativeAd;
import com.meta.android.jerry.wrapper.tencent.nativead.native2video.NativeViewHolder;
import com.meta.android.sdk.common.log.LoggerHelper;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.ArrayList;
import java.util.List;

/**
 * 该类为 Renderer， 主要处理native 广告，并绑定MediaView
 * 1, 各种广告类型处理
 * 2, 点击与下载等
 */
public class NativeVideoAdRenderer {
    public final String tag = NativeVideoAdRenderer.class.getSimpleName();

    public final Context context;
    public final NativeUnifiedADData adData;
    /**
     * Chosen from materialType: a video holder for type 2, a single-image holder for types 1 and
     * 4, and a three-image holder for type 3.
     */
    public NativeViewHolder viewHolder;
    public ViewGroup container;
    public final ViewGroup parent;
    public TencentNativeAd.VideoListener videoListener;
    public TencentNativeAd.InteractionListener adListener;

    public int materialType;

    public NativeVideoAdRenderer(Context context, NativeUnifiedADData adData, ViewGroup parent) {
        this.context = context;
        this.adData = adData;
        this.parent = parent;

        // 将广告的素材类型映射为内部的素材类型
        switch (adData.getAdPatternType()) {
            case 2:
                this.materialType = 2;
                break;
            case 3:
                this.materialType = 3;
                break;
            case 1:
                this.materialType = 1;
                break;
            case 4:
                this.materialType = 4;
        }
        LoggerHelper.getInstance().d(tag, "materialType====>", materialType);


        // attachToRoot is false, so the parent only supplies layout parameters; the caller adds
        // the container later, as the activity does with addView.
        container = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.jerry_tencent_native_video, parent, false);
        if (materialType == 1 || materialType == 4) {
            viewHolder = new NativeViewHolder.SingleImageViewHolder(container);
            ((NativeViewHolder.SingleImageViewHolder) viewHolder).bigImage.setVisibility(View.VISIBLE);
        } else if (materialType == 2) {
            viewHolder = new NativeViewHolder.VideoViewHolder(container);
            ((NativeViewHolder.VideoViewHolder) viewHolder).mediaView.setVisibility(View.VISIBLE);
        } else if (materialType == 3) {
            viewHolder = new NativeViewHolder.ThreeImageViewHolder(container);
            ((NativeViewHolder.ThreeImageViewHolder) viewHolder).threeImageContainer.setVisibility(View.VISIBLE);
        }

        viewHolder.desc.setText(adData.getDesc());
        viewHolder.title.setText(adData.getTitle());
        Glide.with(viewHolder.appIcon).load(adData.getIconUrl()).into(viewHolder.appIcon);
        setButtonText(viewHolder.downloadButton, adData);

        // The button, title, description and icon are always clickable; image views are added
        // below according to the pattern type.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(viewHolder.downloadButton);
        clickableViews.add(viewHolder.title);
        clickableViews.add(viewHolder.desc);
        clickableViews.add(viewHolder.appIcon);

        List<ImageView> imageViews = new ArrayList<>();
        if (adData.getAdPatternType() == 4
                || adData.getAdPatternType() == 1) {
            NativeViewHolder.SingleImageViewHolder h = (NativeViewHolder.SingleImageViewHolder) viewHolder;
            if (h.bigImage != null) {
                clickableViews.add(h.bigImage);
                imageViews.add(h.bigImage);
            }
        }

        if (adData.getAdPatternType() == 3) {
            NativeViewHolder.ThreeImageViewHolder h = (NativeViewHolder.ThreeImageViewHolder) viewHolder;
            // The three images count only as a set: if any one is missing, the container is not
            // made clickable and no images are bound.
            if (h.imageLeft != null &&
                    h.imageMid != null &&
                    h.imageRight != null) {
                clickableViews.add(h.threeImageContainer);
                imageViews.add(h.imageLeft);
                imageViews.add(h.imageMid);
                imageViews.add(h.imageRight);
            }
        }

        adData.bindAdToView(context, viewHolder.adContainer, null, clickableViews);
        // Image and video binding never both happen. A non-empty image list means an image ad, and
        // only an empty list reaches the video branch for pattern type 2.
        if (!imageViews.isEmpty()) {
                try {
                    adData.bindImageViews(imageViews, 0);
                } catch (Throwable throwable) {
                    LoggerHelper.getInstance().d(tag, throwable.toString());
                }
        } else if (adData.getAdPatternType() == 2) {
            // 绑定视频
            NativeViewHolder.VideoViewHolder videoHolder = (NativeViewHolder.VideoViewHolder) viewHolder;

            // Mute is set on the ad data before binding, matching the muted autoplay option passed
            // with the media view.
            adData.setVideoMute(true);
                // 视频大图广告的布局逻辑
            adData.bindMediaView(
                    videoHolder.mediaView,
                    new VideoOption.Builder()
                            .setAutoPlayMuted(true)// 设置自动播放时是否静音
                            .setAutoPlayPolicy(0)// 设置自动播放策略
                            .build(),
                    new MediaListenerProxy(this)
            );
        }

        // Registered after all binding is done; the proxy routes clicks, errors and exposures to
        // adListener and redraws the button when the status changes.
        this.adData.setNativeAdEventListener(new AdEventListenerProxy(this));
    }

    /**
     * Picks the label in order of priority: the canvas-ad check first, then non-app ads, then the
     * app's status. The SDK's own button text is used wherever it is non-empty, except for
     * statuses 1, 8 and 16, which always get fixed labels.
     */
    public static void setButtonText(TextView button, NativeUnifiedADData adData) {
        String text = adData.getButtonText();
        if (adData.isWeChatCanvasAd()) { // 判断是否是微信原生体验广告
            if (TextUtils.isEmpty(text)) {
                text = "去微信看看";
            }
            button.setText(text);
            return;
        }

        if (!adData.isAppAd()) { // 如果不是下载类广告
            if (TextUtils.isEmpty(text)) {
                text = "查看详情";
            }
            button.setText(text);
            return;
        }
        switch (adData.getAppStatus()) {
            case 0:
                if (TextUtils.isEmpty(text)) {
                    text = "立即下载";
                }
                button.setText(text);
                break;
            case 1:
                button.setText("启动");
                break;
            // Shows download progress as a percentage and ignores the SDK text; for example,
            // progress 37 becomes "37%".
            case 4:
                text = adData.getProgress() + "%";
                button.setText(text);
                break;
            case 8:
                button.setText("安装");
                break;
            case 16:
                button.setText("下载失败，重新下载");
                break;
            default:
                if (TextUtils.isEmpty(text)) {
                    text = "立即下载";
                }
                button.setText(text);
                break;
        }
    }
}
