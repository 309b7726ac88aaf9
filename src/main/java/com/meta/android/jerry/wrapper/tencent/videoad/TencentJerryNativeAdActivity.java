/*
 * Shows a loaded native ad full screen under a countdown and reports a reward when the countdown
 * ends. showAd stores the ad in AdCache and starts this activity with its id. onCreate looks the
 * ad up, renders its first ad data into the closeable layout and sets the countdown length, or
 * finishes if anything is missing. A main-thread handler ticks once a second through
 * updateCountdown: onPause stops the ticks, onResume restarts them, and the close control ends the
 * page once the countdown allows it.
 */
package com.meta.android.jerry.wrapper.tencent.videoad;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.meta.android.jerry.wrapper.tencent.R;
import com.meta.android.jerry.wrapper.tencent.nativead.TencentNativeAd;
import com.meta.android.jerry.wrapper.tencent.nativead.native2video.AdCache;
import com.meta.android.jerry.wrapper.tencent.nativead.native2video.CloseableLayout;
import com.meta.android.sdk.common.log.LoggerHelper;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.List;

/**
 * 以全屏倒计时的形式展示原生广告的页面
 */
public class TencentJerryNativeAdActivity extends Activity implements CloseableLayout.CloseListener {

    public final String tag = TencentJerryNativeAdActivity.class.getSimpleName();

    public TencentNativeAd nativeAdHolder;
    public CloseableLayout closeableLayout;
    public TencentNativeToVideoAd ad;
    /**
     * Seconds left to show: 30 by default, set to 5 in onCreate for video type 2, and 0 once the
     * countdown has ended.
     */
    public int countdownSeconds = 30;
    public static final int DEFAULT_CODE = 0;

    /**
     * Message 100 is the only tick; updateCountdown posts it again each second until the count
     * reaches zero.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 100) {
                updateCountdown();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Shows the current count, then decrements it. Starting from 30 with no pauses, each number
     * from 30 down to 2 is visible for a second. The call that takes 1 to 0 replaces the text at
     * once, so the end state arrives 29 seconds after the first call.
     */
    public final void updateCountdown() {
        if (ad == null || ad.getAdInfo() == null) {
            return;
        }

        // Video type 1 uses the can_skip string resources for both the running text and the ended
        // text; all other types use the plain ones.
        if (ad.getAdInfo().getVideoType() == 1){
            closeableLayout.setCountDownText(String.format(this.getString(R.string.jerry_ks_ad_second_can_skip), countdownSeconds));
        } else {
            closeableLayout.setCountDownText(String.format(this.getString(R.string.jerry_ks_ad_second), countdownSeconds));
        }

        if (--countdownSeconds <= 0) {
            if (ad.getAdInfo().getVideoType() == 1){
                closeableLayout.setCountDownText(this.getResources().getString(R.string.jerry_ks_can_skip_tx));
            } else {
                closeableLayout.setCountDownText(this.getResources().getString(R.string.jerry_ks_skip_tx));
            }
            // The countdown control becomes clickable only here, once the count reaches zero.
            closeableLayout.setCountDownClickable(true);
            if (this.ad != null){
                // 倒计时结束，发放奖励
                LoggerHelper.getInstance().d(TencentNativeToVideoAd.TAG, "onShowReward");
                // The reward fires once, because no tick follows this branch and onPause and
                // onResume do nothing to a count of zero. The time gap is measured from the show
                // time the native ad recorded.
                ad.extraEventInfo.setRewardTimeGap(System.currentTimeMillis() - ad.nativeAd.getOnAdShowTime());
                ad.nativeAd.adListener.onShowReward(ad.nativeAd, ad.contextExtra);
                if (ad.videoAdListener != null) {
                    ad.videoAdListener.onShowReward();
                }
            }
        } else {
            handler.sendEmptyMessageDelayed(100, 1000);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.jerry_tencent_native_reward);

        this.closeableLayout = findViewById(R.id.native_ad_container);

        // This id is the AdCache key that showAd used. A missing id or a missing entry finishes
        // the activity without any show error callback.
        String adUniqueID = getIntent().getStringExtra("adUniqueId");
        if (!TextUtils.isEmpty(adUniqueID)) {
            ad = (TencentNativeToVideoAd) AdCache.Holder.INSTANSE.adMap.get(adUniqueID);
            if (ad != null) {
                if (ad.getAdInfo() != null && ad.nativeAd.adDataList != null) {
                    this.nativeAdHolder = ad.nativeAd;
                    // Only the first ad data in the list is shown; onResume resumes the same
                    // entry.
                    NativeUnifiedADData data = this.ad.nativeAd.adDataList.get(0);

                    // Set here, before onResume starts the first tick, so the shorter countdown is
                    // the one displayed.
                    if (ad.getAdInfo().getVideoType() == 2){
                        countdownSeconds = 5;
                    }
                    if (data != null) {
                        NativeVideoAdRenderer renderer = new NativeVideoAdRenderer(this, data, closeableLayout);
                        // The listeners are assigned after the renderer is built, which works
                        // because its proxies read these fields at each event.
                        renderer.adListener = ad.nativeAd.eventListener;
                        renderer.videoListener = ad.nativeAd.mediaListener;
                        closeableLayout.addView(renderer.container);
                        FrameLayout adContainer = renderer.viewHolder.adContainer;
                        if (adContainer != null) {
                            adContainer.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    LoggerHelper.getInstance().d(TencentNativeToVideoAd.TAG, "onShowError");
                    if (ad.videoAdListener != null) {
                        ad.videoAdListener.onShowError(10000, "ad not load");
                    }
                    finish();
                }
            } else {
                LoggerHelper.getInstance().d(tag, "Native2VideoAd null");
                finish();
            }
        } else {
            LoggerHelper.getInstance().d(tag, "Native2VideoAd null");
            finish();
        }
        this.closeableLayout.setOnCloseListener(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // nativeAdHolder is set only once rendering has started, so an activity that finished
        // early destroys nothing.
        if (nativeAdHolder != null) {
            nativeAdHolder.destroyAd();
        }
    }

    // 屏蔽返回键
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes the queued tick so the countdown stops while the page is not in front, and gives
        // back the second that tick had already counted off so the resume tick redraws it.
        handler.removeCallbacksAndMessages(null);
        if (countdownSeconds > 0) {
            countdownSeconds++;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        if (nativeAdHolder != null) {
            List<NativeUnifiedADData> data = nativeAdHolder.adDataList;
            if (data != null && data.size() > 0) {
                data.get(0).resume();
            }
        }
        // A count of zero means the countdown has already ended, so resuming neither redraws the
        // number nor grants the reward again.
        if (countdownSeconds > 0) {
            updateCountdown();
        }
    }

    /** The close control was tapped once the countdown allowed it: reports the close and leaves. */
    @Override
    public void onClose() {
        // Pending ticks are dropped first, so no reward can be granted after the close is
        // reported.
        handler.removeCallbacksAndMessages(null);
        if (ad != null) {
            LoggerHelper.getInstance().d(TencentNativeToVideoAd.TAG, "onShowClose");
            if (ad.nativeAd != null && ad.nativeAd.adListener != null) {
                ad.nativeAd.adListener.onShowClose(ad.nativeAd, ad.contextExtra);
            }
            if (ad.videoAdListener != null) {
                ad.videoAdListener.onShowClose();
            }
        }
        finish();
    }
}
