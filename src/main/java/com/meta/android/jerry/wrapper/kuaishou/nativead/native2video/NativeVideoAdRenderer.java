/*
 * Builds the view for one Kuaishou native ad taken from a KsNativeToVideoAd, all within the
 * constructor. It takes the first native ad, logs its metadata, reduces the material and
 * interaction types to known values and inflates the item layout. It then picks a video,
 * single-image or three-image view holder and fills it, loading images through Glide. After
 * filling the shared text and icon fields, it registers clickable views with the SDK and attaches
 * forwarders that read this instance's fields as events arrive. A missing ad or unsupported
 * material is reported through the callback instead.
 */
package com.meta.android.jerry.wrapper.kuaishou.nativead.native2video;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.meta.android.jerry.wrapper.kuaishou.R;
import com.meta.android.jerry.wrapper.kuaishou.nativead.NativeAdListener;
import com.meta.android.jerry.wrapper.kuaishou.nativead.rawnative.KsRawNativeAd;
import com.meta.android.jerry.wrapper.kuaishou.videoad.KsNativeToVideoAd;
import com.meta.android.sdk.common.log.LoggerHelper;

import java.util.ArrayList;
import java.util.List;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class NativeVideoAdRenderer {
  public static final String TAG = "j";
  /**
   * Read by AdInteractionForwarder on every click and show; while null, those events go nowhere.
   */
  public KsRawNativeAd.InteractionListener adListener;
  public Context context;
  /**
   * Inflated with the parent only for layout params (attachToRoot false), so it is not added to
   * the parent here.
   */
  public ViewGroup contentView;
  public NativeAdListener callback;
  public RequestManager glideManager;
  /**
   * Holds 1 or 2 as the SDK reports them and 0 for anything else. A value of 1 turns on download
   * progress, and 2 makes the title show the product name.
   */
  public int interactionType;
  public KsNativeAd ksNativeAd;
  /**
   * 1 selects the video holder, 2 the single-image holder and 3 the three-image holder. 0 covers
   * every other SDK value and ends rendering with error 10009.
   */
  public int materialType;
  public final ViewGroup parent;
  /**
   * Stays null when the ad is missing or its material is unsupported; the download forwarder reads
   * it at each callback.
   */
  public AdViewHolder viewHolder;

    public NativeVideoAdRenderer(Context context, KsNativeToVideoAd videoAd, ViewGroup viewGroup, NativeAdListener callback) {
        this.context = context;
        this.parent = viewGroup;
        this.callback = callback;
        RequestManager manager = Glide.with(this.context);
        this.glideManager = manager;
        // Only the first ad in the raw ad's list is used, so that list must not be empty or get(0)
        // throws.
        if (!(videoAd == null || videoAd.rawNativeAd == null)) {
            this.ksNativeAd = videoAd.rawNativeAd.nativeAds.get(0);
        }
        if (this.ksNativeAd != null) {

            // Debug logging of the ad's metadata: name, description, source, eCPM, package,
            // version, developer, size, privacy link, permissions, score and download count.
            LoggerHelper.getInstance().d(TAG, "AppName=", this.ksNativeAd.getAppName(), "AdDescription=", this.ksNativeAd.getAdDescription(), "AdSource=", this.ksNativeAd.getAdSource(), "ECPM=", Integer.valueOf(this.ksNativeAd.getECPM()), "MaterialType=", Integer.valueOf(this.ksNativeAd.getMaterialType()), "InteractionType=", Integer.valueOf(this.ksNativeAd.getInteractionType()));
            LoggerHelper.getInstance().d(TAG, "\u5e94\u7528\u540d\u5b57 = " + this.ksNativeAd.getAppName());
            LoggerHelper.getInstance().d(TAG, "\u5e94\u7528\u540d\u5b57 = " + this.ksNativeAd.getProductName());
            LoggerHelper.getInstance().d(TAG, "\u5e94\u7528\u5305\u540d = " + this.ksNativeAd.getAppPackageName());
            LoggerHelper.getInstance().d(TAG, "\u5e94\u7528\u7248\u672c = " + this.ksNativeAd.getAppVersion());
            LoggerHelper.getInstance().d(TAG, "\u5f00\u53d1\u8005 = " + this.ksNativeAd.getCorporationName());
            LoggerHelper.getInstance().d(TAG, "\u5305\u5927\u5c0f = " + this.ksNativeAd.getAppPackageSize());
            LoggerHelper.getInstance().d(TAG, "\u9690\u79c1\u6761\u6b3e\u94fe\u63a5 = " + this.ksNativeAd.getAppPrivacyUrl());
            LoggerHelper.getInstance().d(TAG, "\u6743\u9650\u4fe1\u606f = " + this.ksNativeAd.getPermissionInfo());
            LoggerHelper.getInstance().d(TAG, "\u5e94\u7528\u8bc4\u5206 = " + this.ksNativeAd.getAppScore());
            LoggerHelper.getInstance().d(TAG, "app\u4e0b\u8f7d\u6b21\u6570\u6587\u6848 = " + this.ksNativeAd.getAppDownloadCountDes());

            // Copies 1, 2 or 3 unchanged and folds any other value to 0. For example, an SDK value
            // of 5 becomes 0 and later reaches the render error branch.
            int adMaterialType = this.ksNativeAd.getMaterialType();
            if (adMaterialType == 1) {
                this.materialType = 1;
            } else if (adMaterialType == 2) {
                this.materialType = 2;
            } else if (adMaterialType != 3) {
                this.materialType = 0;
            } else {
                this.materialType = 3;
            }
            int adInteractionType = this.ksNativeAd.getInteractionType();
            if (adInteractionType == 1) {
                this.interactionType = 1;
            } else if (adInteractionType != 2) {
                this.interactionType = 0;
            } else {
                this.interactionType = 2;
            }
            this.contentView = (ViewGroup) LayoutInflater.from(this.context).inflate(R.layout.jerry_ks_native_item_video, viewGroup, false);
            int materialType = this.materialType;
            if (materialType == 1) {
                this.viewHolder = new AdViewHolder.VideoViewHolder(this.contentView);
                // The video plays with sound and may start on its own over a data connection, as
                // the config builder sets.
                KsAdVideoPlayConfig playConfig = new KsAdVideoPlayConfig.Builder().videoSoundEnable(true).dataFlowAutoStart(true).build();
                View videoView = this.ksNativeAd.getVideoView(this.context, playConfig);
                // A view that already has a parent cannot be added again, so an SDK view still
                // attached elsewhere is skipped and the container stays as inflated.
                if (videoView != null && videoView.getParent() == null) {
                    ((AdViewHolder.VideoViewHolder) this.viewHolder).videoContainer.removeAllViews();
                    ((AdViewHolder.VideoViewHolder) this.viewHolder).videoContainer.addView(videoView);
                }
            } else if (materialType != 2) {
                if (materialType != 3) {
                    NativeAdListener adListenerCallback = this.callback;
                    if (adListenerCallback != null) {
                        // For unsupported material, error 10009 is reported and the constructor
                        // returns before the shared fields are filled or any view is registered,
                        // leaving viewHolder null.
                        adListenerCallback.onAdShowError(10009, "ad render error");
                    }
                    return;
                } else {
                    LoggerHelper.getInstance().d(TAG, "MaterialType = GROUP_IMG");
                    this.viewHolder = new AdViewHolder.ThreeImageViewHolder(this.contentView);
                    List<KsImage> imageList = this.ksNativeAd.getImageList();
                    if (imageList != null && !imageList.isEmpty()) {
                        LoggerHelper.getInstance().d(TAG, "ksImageList", Integer.valueOf(imageList.size()));
                        // Slots map by index: 0 to left, 1 to middle and 2 to right. With four
                        // images the fourth is ignored, and a null or invalid image leaves its
                        // slot empty.
                        for (int index = 0; index < imageList.size(); index++) {
                            KsImage ksImage = this.ksNativeAd.getImageList().get(index);
                            if (ksImage != null) {
                                if (ksImage.isValid() && this.glideManager != null) {
                                    if (index != 0 || ((AdViewHolder.ThreeImageViewHolder) this.viewHolder).leftImage == null) {
                                        if (index != 1 || ((AdViewHolder.ThreeImageViewHolder) this.viewHolder).midImage == null) {
                                            if (index != 2 || ((AdViewHolder.ThreeImageViewHolder) this.viewHolder).rightImage == null) {
                                            } else {
                                                this.glideManager.load(ksImage.getImageUrl()).into(((AdViewHolder.ThreeImageViewHolder) this.viewHolder).rightImage);
                                            }
                                        } else {
                                            this.glideManager.load(ksImage.getImageUrl()).into(((AdViewHolder.ThreeImageViewHolder) this.viewHolder).midImage);
                                        }
                                    } else {
                                        this.glideManager.load(ksImage.getImageUrl()).into(((AdViewHolder.ThreeImageViewHolder) this.viewHolder).leftImage);
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                this.viewHolder = new AdViewHolder.SingleImageViewHolder(this.contentView);
                LoggerHelper.getInstance().d(TAG, ((AdViewHolder.SingleImageViewHolder) this.viewHolder).singleImage);
                // Only the first image is used, and only when it is valid and the layout has the
                // single image view.
                if (this.ksNativeAd.getImageList() != null && !this.ksNativeAd.getImageList().isEmpty() && this.glideManager != null) {
                    KsImage ksImage = this.ksNativeAd.getImageList().get(0);
                    if (ksImage != null && ksImage.isValid() && ((AdViewHolder.SingleImageViewHolder) this.viewHolder).singleImage != null) {
                        this.glideManager.load(ksImage.getImageUrl()).into(((AdViewHolder.SingleImageViewHolder) this.viewHolder).singleImage);
                    }
                }
            }
            // These fields are shared by every format and are used without null checks, so the
            // layout must define them.
            this.viewHolder.descText.setText(this.ksNativeAd.getAdDescription());
            // An empty or null icon URL hides the icon instead of loading it.
            if (TextUtils.isEmpty(this.ksNativeAd.getAppIconUrl())) {
                this.viewHolder.appIcon.setVisibility(View.GONE);
            } else {
                this.viewHolder.appIcon.setVisibility(View.VISIBLE);
                RequestManager requestManager = this.glideManager;
                if (requestManager != null) {
                    requestManager.load(this.ksNativeAd.getAppIconUrl()).into(this.viewHolder.appIcon);
                }
            }
            this.viewHolder.appTitle.setText(this.ksNativeAd.getAppName());
            // The button starts with the action text and no progress; AppDownloadForwarder updates
            // it later for download ads.
            this.viewHolder.downloadButton.setTextAndProgress(this.ksNativeAd.getActionDescription(), 0);
            if (this.interactionType == 2) {
                // This is set after the app name, so for interaction type 2 the product name wins.
                this.viewHolder.appTitle.setText(this.ksNativeAd.getProductName());
            }
            // These five views become clickable through the SDK, which then reports clicks and
            // shows to AdInteractionForwarder.
            ArrayList<View> clickViews = new ArrayList<>();
            clickViews.add(this.viewHolder.downloadButton);
            clickViews.add(this.viewHolder.appIcon);
            clickViews.add(this.viewHolder.appTitle);
            clickViews.add(this.viewHolder.descText);
            clickViews.add(this.viewHolder.customContainer);
            // The SDK call takes an Activity, so the context given to the constructor must be one
            // or this cast throws ClassCastException.
            this.ksNativeAd.registerViewForInteraction((Activity) this.context, this.contentView, clickViews, new AdInteractionForwarder(this));
            if (this.interactionType == 1) {
                // Above API 22 the drawable comes from Context.getDrawable, otherwise from
                // Resources.getDrawable.
                Drawable drawable = Build.VERSION.SDK_INT > 22 ? this.context.getDrawable(R.drawable.jerry_ks_app_progress_oval) : this.context.getResources().getDrawable(R.drawable.jerry_ks_app_progress_oval);
                this.viewHolder.downloadButton.setProgressDrawable(drawable);
                // The download listener is set only for interaction type 1, so other ads keep the
                // static button text.
                this.ksNativeAd.setDownloadListener(new AppDownloadForwarder(this));
            }
            if (this.materialType == 1) {
                this.ksNativeAd.setVideoPlayListener(new VideoPlayForwarder(this));
            }
            // This return keeps the code below, which sends error 10001 through the callback cast
            // to KsJerryNative2VideoAdActivity, for the case where no ad was found. For that case
            // the callback must be of that type.
            return;
        }
        ((KsJerryNative2VideoAdActivity) this.callback).onAdShowError(10001, "ad not ready");
        LoggerHelper.getInstance().d(TAG, " ksNativeAd == null");
    }
}
