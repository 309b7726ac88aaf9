/*
 * Builds the on-screen view for one native splash ad. setData maps the ad's pattern type to a
 * material type, inflates the splash layout, picks the matching NativeViewHolder subclass and
 * binds images or a video plus click and event listeners to the ad data. SkipClickListener,
 * SplashEventListener, SplashVideoListener and NativeSplashAd share the public fields, reading the
 * container, ad and listeners and starting or clearing skipTimer. NativeSplashAd sets the ad-level
 * listeners only after construction.
 */
package com.meta.android.jerry.wrapper.tencent.splash;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meta.android.jerry.wrapper.tencent.R;
import com.meta.android.jerry.wrapper.tencent.nativead.TencentNativeAd;
import com.meta.android.jerry.wrapper.tencent.nativead.native2video.NativeViewHolder;
import com.meta.android.sdk.common.log.LoggerHelper;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.ArrayList;
import java.util.List;

public class SplashAdView2 {
    // 日志输出标志
    public final String TAG = SplashAdView2.class.getSimpleName();

    public final Context context;
    public final NativeSplashAd ad;
    public final NativeUnifiedADData adData;
    public NativeViewHolder viewHolder;
    public final ViewGroup container;
    public int materialType;
    public TextView skipTimeText;
    public ViewGroup adLayout;
    public TextView jumpText;
    public SkipTimer skipTimer;
    public TencentNativeAd.InteractionListener adListener;
    public TencentNativeAd.VideoListener videoListener;

    /**
     * Five-second countdown that updates the skip text each tick and closes the ad when it ends;
     * SplashEventListener creates and starts it on exposure.
     */
    public class SkipTimer extends CountDownTimer {
        /**
         * param millisInFuture    The number of millis in the future from the call
         * to {@link #start()} until the countdown is done and {@link #onFinish()}
         * is called.
         * param countDownInterval The interval along the way to receive
         * {@link #onTick(long)} callbacks.
         */
        public SkipTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Clearing the field stops a later skip tap from cancelling a timer that has already
            // finished.
            if (skipTimer != null) {
                skipTimer.cancel();
                skipTimer = null;
            }
            if (ad != null) {
                ad.nativeAd.destroyAd();
                ad.onShowClose();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shown seconds round up and are capped at 5: 4300 ms left gives 4 + 1 = 5, 3999 ms
            // gives 3 + 1 = 4, and 0 ms gives 1.
            long secondsLeft = Math.min(millisUntilFinished / 1000 + 1, 5);
            String skipTime = String.format(context.getResources().getString(R.string.jerry_tencent_splash_txt_skip), secondsLeft);
            if (skipTimeText != null) {
                skipTimeText.setText(skipTime);
            }
        }
    }

    /**
     * Needs context, ad data and container, which the constructor sets before calling it.
     */
    void setData() {
        materialType = 0;
        List<View> clickableViews = new ArrayList<>();
        List<ImageView> imageList = new ArrayList<>();
        // Pattern types 1 to 4 carry over unchanged; any other value leaves materialType at 0,
        // which matches no view holder case below.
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

        // Inflated with the container for layout parameters but not attached; NativeSplashAd adds
        // adLayout after clearing the container.
        adLayout = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.jerry_tencent_native_splash, container, false);


        switch (materialType) {
            case 1:
            case 4:
                viewHolder = new NativeViewHolder.SingleImageViewHolder(adLayout);
                ((NativeViewHolder.SingleImageViewHolder) viewHolder).bigImage.setVisibility(View.VISIBLE);
                break;
            case 2:
                viewHolder = new NativeViewHolder.VideoViewHolder(adLayout);
                ((NativeViewHolder.VideoViewHolder) viewHolder).mediaView.setVisibility(View.VISIBLE);
                break;
            case 3:
                viewHolder = new NativeViewHolder.ThreeImageViewHolder(adLayout);
                ((NativeViewHolder.ThreeImageViewHolder) viewHolder).threeImageContainer.setVisibility(View.VISIBLE);
                break;
        }
        skipTimeText = adLayout.findViewById(R.id.jerry_tencent_splash_skip_time);
        jumpText = adLayout.findViewById(R.id.jerry_tencent_splash_jump);
        // The countdown text doubles as the skip button.
        skipTimeText.setOnClickListener(new SkipClickListener(this));

        // Single-image and three-image ads collect their image views for bindImageViews; the
        // three-image case adds them only if all three were found.
        if (adData.getAdPatternType() == 1 || adData.getAdPatternType() == 4) {
            //单图文广告
            ImageView bigImage = ((NativeViewHolder.SingleImageViewHolder) viewHolder).bigImage;
            if (bigImage != null) {
                imageList.add(bigImage);
            }
        } else if (adData.getAdPatternType() == 3) {
            NativeViewHolder.ThreeImageViewHolder imageViewHolder = (NativeViewHolder.ThreeImageViewHolder) viewHolder;
            ImageView imageLeft = imageViewHolder.imageLeft;
            ImageView imageMid = imageViewHolder.imageMid;
            ImageView imageRight = imageViewHolder.imageRight;
            if (imageLeft != null && imageMid != null && imageRight != null) {
                imageList.add(imageLeft);
                imageList.add(imageMid);
                imageList.add(imageRight);
            }
        }
        // Only the jump text is passed to the ad data as a clickable view.
        clickableViews.add(jumpText);
        adData.bindAdToView(context, viewHolder.adContainer, null, clickableViews);
        // An empty list means either a video ad or missing image views; only pattern 2 then gets a
        // muted autoplay media view.
        if (!imageList.isEmpty()) {
            try {
                adData.bindImageViews(imageList, 0);
            } catch (Throwable throwable) {
                LoggerHelper.getInstance().d(TAG, throwable.toString());
            }
        } else if (adData.getAdPatternType() == 2) {
            adData.bindMediaView(((NativeViewHolder.VideoViewHolder) viewHolder).mediaView,
                    new VideoOption.Builder()
                            .setAutoPlayMuted(true)
                            .setAutoPlayPolicy(0)
                            .build(), new SplashVideoListener(this));
        }
        // Exposure, click and error events go to SplashEventListener, which starts the skip
        // countdown on exposure.
        adData.setNativeAdEventListener(new SplashEventListener(this));
    }

    public SplashAdView2(Context context, NativeSplashAd ad, ViewGroup container) {
        this.context = context;
        this.ad = ad;
        // Only the first loaded ad data item is shown; NativeSplashAd checks that the list exists
        // before constructing this view.
        this.adData = ad.nativeAd.adDataList.get(0);
        this.container = container;
        setData();
    }

}
