/*
 * Builds and wires the view for one native ad from the SDK, with all the work done in the
 * constructor. It takes the first native ad from the raw ad's list and maps its material type
 * (video, single image, three images) and interaction type (download, jump) to codes 1 to 3, or 0
 * for anything else. It inflates one shared layout, picks the matching view holder and fills it
 * with the video view or with images loaded through Glide. It then fills the common text and icon,
 * registers the click views and the close button with listeners that read this object's public
 * fields, and sets the download and video listeners where they apply. A missing ad or an
 * unsupported type is reported through the callback's show-error method.
 */
package com.meta.android.jerry.wrapper.kuaishou.nativead.native2interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.meta.android.jerry.protocol.ad.INativeAd;
import com.meta.android.jerry.protocol.ad.JerryAdRenderer;
import com.meta.android.jerry.wrapper.kuaishou.R;
import com.meta.android.jerry.wrapper.kuaishou.interstitial.KsNativeToInterstitialAd;
import com.meta.android.jerry.wrapper.kuaishou.nativead.NativeAdListener;
import com.meta.android.jerry.wrapper.kuaishou.nativead.rawnative.KsRawNativeAd;
import com.meta.android.sdk.common.log.LoggerHelper;

import java.util.ArrayList;
import java.util.List;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * 快手自渲染广告转插屏的渲染器
 */
public class NativeInterstitialRenderer implements JerryAdRenderer {
    /**
     * 上下文对象
     */
    public final Context context;

    /**
     * The parent passed in by the dialog: ad views are inflated against it and later added to it,
     * and closing the ad clears it.
     */
    public final ViewGroup adContainer;
    /**
     * 支持广告回调
     */
    public final NativeAdListener adCallback;

    /**
     * 快手广告回调
     */
    public KsRawNativeAd.InteractionListener interactionCallback;

    /**
     * 广告素材类型
     */
    public int materialType;

    /**
     * 互动类型（下载、跳转）
     */
    public int interactionType;

    /**
     * 广告视图持有者
     */
    public ViewHolder holder;

    /**
     * 广告视图
     */
    public ViewGroup adView;

    /**
     * A Glide request manager bound to the context, used for the big image, the three images and
     * the icon.
     */
    public final RequestManager imageLoader;

    /**
     * Bound to the main looper, so the close listener can post the view cleanup to the UI thread.
     */
    public final Handler mainHandler;

    /**
     * Null when the wrapper or its raw ad is missing; the constructor then reports "ad not ready"
     * and builds no view.
     */
    public KsNativeAd ksNativeAd;

    private final static String TAG = "KsNativeToInterstitialRender";

    /**
     * 广告渲染
     * @param context 上下文
     * @param ad 快手自渲染广告
     * @param container 广告容器
     * @param callBack 支持广告的回调
     */
    public NativeInterstitialRenderer(Context context, KsNativeToInterstitialAd ad, ViewGroup container, NativeAdListener callBack) {
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.context = context;
        this.adContainer = container;
        this.adCallback = callBack;
        this.imageLoader = Glide.with(context);
        if (ad != null) {
            // The raw ad and its callback come from the wrapper. Only the first entry of nativeAds
            // is used, so that list must not be empty here.
            KsRawNativeAd rawAd = ad.rawAd;
            if (rawAd != null) {
                this.ksNativeAd = rawAd.nativeAds.get(0);
                this.interactionCallback = ad.rawAdCallback;
            }
        }

        // Everything below needs the SDK ad; without it, adView and holder stay null.
        if (ksNativeAd != null) {
            LoggerHelper.getInstance().d(TAG, "AppName=", ksNativeAd.getAppName(), "AdDescription=", ksNativeAd.getAdDescription(), "AdSource=", ksNativeAd.getAdSource(), "ECPM=", ksNativeAd.getECPM(), "MaterialType=", ksNativeAd.getMaterialType(), "InteractionType=", ksNativeAd.getInteractionType());
            LoggerHelper.getInstance().d(TAG, "应用名字 = " + ksNativeAd.getAppName());
            LoggerHelper.getInstance().d(TAG, "应用名字 = " +ksNativeAd.getProductName());
            LoggerHelper.getInstance().d(TAG, "应用包名 = " +ksNativeAd.getAppPackageName());
            LoggerHelper.getInstance().d(TAG, "应用版本 = " +ksNativeAd.getAppVersion());
            LoggerHelper.getInstance().d(TAG, "开发者 = " +ksNativeAd.getCorporationName() );
            LoggerHelper.getInstance().d(TAG, "包大小 = " +ksNativeAd.getAppPackageSize());
            LoggerHelper.getInstance().d(TAG, "隐私条款链接 = " +ksNativeAd.getAppPrivacyUrl() );
            LoggerHelper.getInstance().d(TAG, "权限信息 = " + ksNativeAd.getPermissionInfo());
            LoggerHelper.getInstance().d(TAG, "应用评分 = " +ksNativeAd.getAppScore() );
            LoggerHelper.getInstance().d(TAG, "app下载次数文案 = " + ksNativeAd.getAppDownloadCountDes());
            //解析广告素材类型并初始化对应视图
            int type = ksNativeAd.getMaterialType();
            // Known material codes are copied as they are, so 2 stays 2, while any other value,
            // such as 4, becomes 0 and later leads to the render-error branch.
            switch (type) {
                case 1: // 视频
                    materialType = 1;
                    break;
                case 2: // 单图
                    materialType = 2;
                    break;
                case 3: // 三图
                    materialType = 3;
                    break;
                default:
                    materialType = 0;
                    break;
            }

            //预先解析广告互动类型
            int actionType = ksNativeAd.getInteractionType();
            // Interaction codes work the same way. A value of 1 turns on the download listener, 2
            // swaps the title to the product name, and anything else becomes 0 with neither
            // effect.
            switch (actionType) {
                case 1: // 下载
                    interactionType = 1;
                    break;
                case 2: // 跳转
                    interactionType = 2;
                    break;
                default:
                    interactionType = 0;
                    break;
            }

            //获取对应的布局
            adView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.jerry_ks_native_interstitial, container, false);

            //初始化对应的ViewHolder
            switch (materialType) {
                // For video, the holder makes its video container visible, and the SDK video view
                // is built with sound disabled and data-flow auto start enabled.
                case 1:
                    holder = new ViewHolder.VideoHolder(adView);
                    KsAdVideoPlayConfig kAdVideoPlayConfig = new KsAdVideoPlayConfig.Builder()
                            .videoSoundEnable(false)
                            .dataFlowAutoStart(true)
                            .build();
                    View videoView = ksNativeAd.getVideoView(context, kAdVideoPlayConfig);
                    // The video view is attached only when it has no parent, because adding a view
                    // that already has one throws. The container is emptied first so it holds just
                    // one video view.
                    if (videoView != null && videoView.getParent() == null) {
                        ((ViewHolder.VideoHolder)holder).container.removeAllViews();
                        ((ViewHolder.VideoHolder)holder).container.addView(videoView);
                    }
                    break;
                case 2:
                    holder = new ViewHolder.SingleImageHolder(adView);
                    LoggerHelper.getInstance().d(TAG, ((ViewHolder.SingleImageHolder)holder).bigImage);
                    //将图片数据填充进对应容器
                    if(ksNativeAd.getImageList() != null && !ksNativeAd.getImageList().isEmpty()){
                        KsImage image = ksNativeAd.getImageList().get(0);
                        if (image != null && image.isValid() && ((ViewHolder.SingleImageHolder)holder).bigImage != null) {
                            if(imageLoader != null){
                                //将图片数据填充进对应容器
                                imageLoader.load(
                                        image.getImageUrl()
                                ).into(((ViewHolder.SingleImageHolder)holder).bigImage);
                            }
                        }
                    }
                    break;
                case 3:
                    holder = new ViewHolder.ThreeImageHolder(adView);
                    List<KsImage> imageList = ksNativeAd.getImageList();
                    if(imageList != null && !imageList.isEmpty() && imageLoader != null){
                        // Images map by index to the left, middle and right slots. For example, a
                        // list of four loads indexes 0 to 2 and skips index 3, and an invalid
                        // image leaves its slot empty.
                        for (int i = 0; i < imageList.size(); i++) {
                            KsImage image = ksNativeAd.getImageList().get(i);
                            if (image != null && image.isValid()) {
                                if(i == 0 && ((ViewHolder.ThreeImageHolder)holder).leftImage != null) {
                                        imageLoader.load(
                                                image.getImageUrl()
                                        ).into(((ViewHolder.ThreeImageHolder)holder).leftImage);
                                }else if(i == 1 && ((ViewHolder.ThreeImageHolder)holder).midImage != null){
                                        imageLoader.load(
                                                image.getImageUrl()
                                        ).into(((ViewHolder.ThreeImageHolder)holder).midImage);
                                }else if(i == 2 && ((ViewHolder.ThreeImageHolder)holder).rightImage != null){
                                        imageLoader.load(
                                                image.getImageUrl()
                                        ).into(((ViewHolder.ThreeImageHolder)holder).rightImage);
                                }
                            }
                        }
                    }
                    break;
                default:
                    // 不支持的素材类型
                    if(callBack  != null){
                        // Material code 0 gets no holder, so the fill and listener steps below are
                        // all skipped after this error is reported.
                        callBack.onAdShowError(10009, "ad render error");
                    }
                    break;
            }
            // The common fields are the description, the icon (hidden when its URL is empty), the
            // app name as the title, and the action text, which is set on the button only when
            // non-empty, so otherwise the button keeps its existing text.
            if(holder != null) {

                //描述
                holder.descText.setText(ksNativeAd.getAdDescription());
                //图标
                if(TextUtils.isEmpty(ksNativeAd.getAppIconUrl())){
                    holder.iconView.setVisibility(View.GONE);
                }else {
                    holder.iconView.setVisibility(View.VISIBLE);
                    if(imageLoader != null) {
                        imageLoader.load(ksNativeAd.getAppIconUrl()).into(holder.iconView);
                    }
                }
                holder.titleText.setText(ksNativeAd.getAppName());
                if(!TextUtils.isEmpty(ksNativeAd.getActionDescription())) {
                    holder.downloadButton.setText(ksNativeAd.getActionDescription());
                }
                // The jump type replaces the app name just set with the product name, so this step
                // must stay after the app-name line.
                if(this.interactionType == 2){
                    holder.titleText.setText(ksNativeAd.getProductName());
                }
            }

            if(holder != null) {
                // The close button is handled here and is not among the SDK click views, so
                // closing is never reported as an ad click.
                holder.closeButton.setOnClickListener(new CloseClickListener(this));
                List<View> clickViews = new ArrayList<>();
                clickViews.add(holder.downloadButton);
                clickViews.add(holder.iconView);
                clickViews.add(holder.titleText);
                clickViews.add(holder.descText);
                clickViews.add(holder.customContainer);
                // The context is cast to Activity, so the renderer needs an Activity context. The
                // five views above become the ad's click targets, with their events sent to
                // InteractionListener.
                ksNativeAd.registerViewForInteraction((Activity) context, adView, clickViews, new InteractionListener(this));
            }

            // 初始化下载监听
            if (interactionType == 1 && holder != null) {
                DownloadListener downloadListener = new DownloadListener(this);

                ksNativeAd.setDownloadListener(downloadListener);
            }

            // 初始化视频监听
            if (materialType == 1) {
                // The video listener is set for the video type only; all of its callbacks are
                // empty.
                VideoPlayListener videoPlayListener = new VideoPlayListener(this);

                ksNativeAd.setVideoPlayListener(videoPlayListener);
            }

        } else {
            LoggerHelper.getInstance().d(TAG," ksNativeAd == null");
            if(callBack  != null) {
                // Error code 10001 with "ad not ready" marks a missing ad, as opposed to 10009 for
                // an unsupported material type.
                callBack.onAdShowError(10001, "ad not ready");
            }
        }
    }

    /**
     * 创建广告视图
     */
    @Override
    public View createAdView(Context context, ViewGroup adContainer) {
        // Inflates the same layout without attaching it, separately from the view built in the
        // constructor.
        return LayoutInflater.from(context).inflate(R.layout.jerry_ks_native_interstitial, adContainer, false);
    }

    /**
     * 渲染广告视图
     */
    @Override
    public void renderAdView(View view, INativeAd nativeAd) {
        // The cast throws ClassCastException for any other INativeAd type, and supports() is the
        // check for that.
        KsRawNativeAd ksAd = (KsRawNativeAd) nativeAd;

        // Adds the adView built by the constructor to the container and shows the holder's root
        // view. holder must be non-null, which is true only for supported material types.
        this.adContainer.addView(adView);
        final View rootView = holder.rootView;
        if (rootView != null) {
            rootView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 判断是否支持该广告类型
     */
    @Override
    public boolean supports(INativeAd iNativeAd) {
        // True only for KsRawNativeAd, the type that renderAdView casts to.
        return iNativeAd instanceof KsRawNativeAd;
    }
}
