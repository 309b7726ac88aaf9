package com.meta.android.jerry.wrapper.kuaishou.nativead.native2video;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;

import com.meta.android.jerry.protocol.ad.BaseAd;
import com.meta.android.jerry.wrapper.kuaishou.R;
import com.meta.android.jerry.wrapper.kuaishou.nativead.NativeAdListener;
import com.meta.android.jerry.wrapper.kuaishou.videoad.KsNativeToVideoAd;

/**
 * Plays a Kuaishou native ad as a reward video: the ad drawn in a closeable frame and a count-down to the reward
 * (30 s, or 5 s for video type 2); a close before the reward is a skip. The ad comes from AdCache under the
 * "adUniqueId" extra.
 */
public class KsJerryNative2VideoAdActivity extends Activity implements NativeAdListener, CloseableLayout.OnCloseListener {
    public KsNativeToVideoAd ad;
    public CloseableLayout closeableLayout;
    public NativeVideoAdRenderer renderer;
    public int countdownSeconds = 30;
    public boolean rewarded;
    public boolean closed;
    public final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::updateCountdown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        String id = getIntent().getStringExtra("adUniqueId");
        BaseAd cached = id == null ? null : AdCache.SingletonHolder.INSTANCE.ads.get(id);
        if (!(cached instanceof KsNativeToVideoAd)) {
            finish();
            return;
        }
        ad = (KsNativeToVideoAd) cached;
        if (ad.getAdInfo() != null && ad.getAdInfo().getVideoType() == 2) {
            countdownSeconds = 5;
        }
        setContentView(R.layout.jerry_ks_native_video_activity);
        closeableLayout = (CloseableLayout) findViewById(R.id.jerry_ks_native_video_closeable);
        closeableLayout.setOnCloseListener(this);
        closeableLayout.setCloseBtnVisible(false);
        closeableLayout.setCloseTextVisible(true);
        renderer = new NativeVideoAdRenderer(this, ad, closeableLayout, this);
        renderer.adListener = ad.rawNativeListener;
        if (renderer.contentView != null && renderer.viewHolder != null) {
            closeableLayout.addView(renderer.contentView);
        }
        updateCountdown();
    }

    public void updateCountdown() {
        if (closed || ad == null) {
            return;
        }
        if (countdownSeconds <= 0) {
            closeableLayout.setCountDownText(getString(R.string.jerry_ks_skip_tx));
            closeableLayout.setCountDownClickable(true);
            if (!rewarded) {
                rewarded = true;
                if (ad.listener != null) {
                    ad.listener.onShowReward();
                }
                if (ad.adEventListener != null) {
                    ad.adEventListener.onShowReward(ad, ad.contextExtra);
                }
            }
            return;
        }
        closeableLayout.setCountDownText(String.format(getString(R.string.jerry_ks_ad_second), countdownSeconds));
        countdownSeconds--;
        handler.postDelayed(tick, 1000);
    }

    @Override
    public void onClose() {
        if (closed) {
            return;
        }
        closed = true;
        handler.removeCallbacksAndMessages(null);
        if (ad != null) {
            if (ad.listener != null) {
                if (!rewarded) {
                    ad.listener.onShowSkip();
                }
                ad.listener.onShowClose();
            }
            if (ad.adEventListener != null) {
                if (!rewarded) {
                    ad.adEventListener.onShowSkip(ad, ad.contextExtra);
                }
                ad.adEventListener.onShowClose(ad, ad.contextExtra);
            }
        }
        finish();
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdClick() {
    }

    @Override
    public void onAdShowError(int errorCode, String errorMsg) {
        closed = true;
        handler.removeCallbacksAndMessages(null);
        if (ad != null) {
            if (ad.listener != null) {
                ad.listener.onShowError(errorCode, errorMsg);
            }
            if (ad.adEventListener != null) {
                ad.adEventListener.onShowError(ad, errorCode, errorMsg, ad.contextExtra);
            }
        }
        finish();
    }

    @Override
    public void onAdClose() {
        onClose();
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        if (ad != null) {
            synchronized (AdCache.SingletonHolder.INSTANCE) {
                AdCache.SingletonHolder.INSTANCE.ads.remove(ad.getId());
            }
        }
    }
}
