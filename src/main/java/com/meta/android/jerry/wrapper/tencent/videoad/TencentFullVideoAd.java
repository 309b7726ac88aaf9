package com.meta.android.jerry.wrapper.tencent.videoad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.meta.android.jerry.protocol.ContextExtra;
import com.meta.android.jerry.protocol.LoadCallback;
import com.meta.android.jerry.protocol.ad.AdEventListener;
import com.meta.android.jerry.protocol.ad.AdInfo;
import com.meta.android.jerry.protocol.ad.IMultiVideoAd;
import com.meta.android.jerry.protocol.ad.multivideo.JerryVideoAd;
import com.meta.android.jerry.wrapper.tencent.BiddingAdHolder;
import com.meta.android.sdk.common.log.LoggerHelper;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

/**
 * A GDT full-screen video: loaded with loadFullScreenAD, shown over the given activity. Closing before the video
 * ends is a skip.
 */
public class TencentFullVideoAd extends JerryVideoAd {
    public static final String TAG = TencentFullVideoAd.class.getSimpleName();

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public UnifiedInterstitialAD fullVideoAd;
    public FullVideoListener listener;
    public AdEventListener adEventListener;
    public ContextExtra contextExtra;

    public TencentFullVideoAd(AdInfo adInfo) {
        super(adInfo);
    }

    @Override
    public boolean needActivityContext() {
        return true;
    }

    @Override
    public boolean isAdReady() {
        return fullVideoAd != null && listener != null && listener.cached && !isShown();
    }

    @Override
    public void loadAd(Context context, LoadCallback loadCallback, AdEventListener adEventListener) {
        LoggerHelper.getInstance().d(TAG, "loadAd", adInfo);
        loadStartTime = System.currentTimeMillis();
        this.adEventListener = adEventListener;
        if (!(context instanceof Activity) || getAdInfo() == null) {
            if (loadCallback != null) {
                loadCallback.onLoadFail("param error");
            }
            if (adEventListener != null) {
                adEventListener.onAdLoadError(this, 10008, "param error");
            }
            return;
        }
        listener = new FullVideoListener(loadCallback);
        fullVideoAd = new UnifiedInterstitialAD((Activity) context, adInfo.getUnitId(), listener);
        fullVideoAd.setVideoOption(new VideoOption.Builder().setAutoPlayMuted(false).build());
        fullVideoAd.setMediaListener(listener);
        fullVideoAd.loadFullScreenAD();
        if (adEventListener != null) {
            adEventListener.onAdLoad(this);
        }
    }

    @Override
    public void showAd(Activity activity, IMultiVideoAd.IMultiVideoAdListener videoAdListener, ContextExtra contextExtra) {
        LoggerHelper.getInstance().d(TAG, "showAd", this);
        extraEventInfo.setInvokeShowTime(System.currentTimeMillis() - onAdLoadedTime);
        this.contextExtra = contextExtra;
        if (adEventListener != null) {
            adEventListener.onAppInvokeShow(this, contextExtra);
        }
        if (!isAdReady() || activity == null) {
            if (videoAdListener != null) {
                videoAdListener.onShowError(10003, "ad video error");
            }
            return;
        }
        listener.showListener = videoAdListener;
        setShown(true);
        mainHandler.post(() -> {
            if (fullVideoAd == null) {
                return;
            }
            if (adInfo.isBidding()) {
                UnifiedInterstitialAD biddingAd = BiddingAdHolder.getInstance().getFullVideo(getId());
                if (biddingAd != null) {
                    biddingAd.sendWinNotification(biddingAd.getECPM());
                    biddingAd.setBidECPM(biddingAd.getECPM());
                }
            }
            fullVideoAd.showFullScreenAD(activity);
        });
    }

    public class FullVideoListener implements UnifiedInterstitialADListener, UnifiedInterstitialMediaListener {
        public final LoadCallback loadCallback;
        public IMultiVideoAd.IMultiVideoAdListener showListener;
        public boolean cached;
        public boolean completed;
        public boolean clicked;

        public FullVideoListener(LoadCallback loadCallback) {
            this.loadCallback = loadCallback;
        }

        @Override
        public void onADReceive() {
            onAdLoadedTime = System.currentTimeMillis();
            extraEventInfo.setLoadSuccessTime(onAdLoadedTime - loadStartTime);
            if (adInfo.isBidding() && fullVideoAd != null) {
                setPrice(fullVideoAd.getECPM());
                BiddingAdHolder.getInstance().putFullVideo(getId(), fullVideoAd);
            }
            setShown(false);
            if (adEventListener != null) {
                adEventListener.onAdLoadSuccess(TencentFullVideoAd.this);
            }
        }

        @Override
        public void onVideoCached() {
            cached = true;
            if (loadCallback != null) {
                loadCallback.onLoadSuccess();
            }
            if (adEventListener != null) {
                adEventListener.onAdCached(TencentFullVideoAd.this);
            }
        }

        @Override
        public void onNoAD(AdError error) {
            onAdLoadedTime = System.currentTimeMillis();
            if (showListener == null) {
                extraEventInfo.setLoadFailedTime(onAdLoadedTime - loadStartTime);
                if (loadCallback != null) {
                    loadCallback.onLoadFail(error.getErrorMsg());
                }
                if (adEventListener != null) {
                    adEventListener.onAdLoadError(TencentFullVideoAd.this, error.getErrorCode(), error.getErrorMsg());
                }
            } else {
                showListener.onShowError(error.getErrorCode(), error.getErrorMsg());
                if (adEventListener != null) {
                    adEventListener.onShowError(TencentFullVideoAd.this, error.getErrorCode(), error.getErrorMsg(), contextExtra);
                }
            }
        }

        @Override
        public void onADOpened() {
        }

        @Override
        public void onADExposure() {
            onAdShowTime = System.currentTimeMillis();
            extraEventInfo.setShowTimeGap(onAdShowTime - onAdLoadedTime);
            if (showListener != null) {
                showListener.onShow(getAdEventInfo());
            }
            if (adEventListener != null) {
                adEventListener.onShow(TencentFullVideoAd.this, contextExtra);
            }
        }

        @Override
        public void onADClicked() {
            extraEventInfo.setClickTimeGap(System.currentTimeMillis() - onAdShowTime);
            if (showListener != null) {
                showListener.onShowClick();
            }
            if (adEventListener != null && !clicked) {
                clicked = true;
                adEventListener.onShowClick(TencentFullVideoAd.this, contextExtra);
            }
        }

        @Override
        public void onADLeftApplication() {
        }

        @Override
        public void onADClosed() {
            extraEventInfo.setShowCloseTimeGap(System.currentTimeMillis() - onAdShowTime);
            if (showListener != null) {
                // closed before its end: a skip, then the close, as the event listener hears them
                if (!completed) {
                    showListener.onShowSkip();
                }
                showListener.onShowClose();
            }
            if (adEventListener != null) {
                if (!completed) {
                    adEventListener.onShowSkip(TencentFullVideoAd.this, contextExtra);
                }
                adEventListener.onShowClose(TencentFullVideoAd.this, contextExtra);
            }
            if (fullVideoAd != null) {
                fullVideoAd.destroy();
                fullVideoAd = null;
            }
        }

        @Override
        public void onRenderSuccess() {
        }

        @Override
        public void onRenderFail() {
        }

        @Override
        public void onVideoInit() {
        }

        @Override
        public void onVideoLoading() {
        }

        @Override
        public void onVideoReady(long durationMs) {
        }

        @Override
        public void onVideoStart() {
        }

        @Override
        public void onVideoPause() {
        }

        @Override
        public void onVideoComplete() {
            completed = true;
            extraEventInfo.setCompleteTimeGap(System.currentTimeMillis() - onAdShowTime);
            if (showListener != null) {
                showListener.onShowReward();
            }
            if (adEventListener != null) {
                adEventListener.onShowReward(TencentFullVideoAd.this, contextExtra);
                adEventListener.onShowComplete(TencentFullVideoAd.this, contextExtra);
            }
        }

        @Override
        public void onVideoError(AdError error) {
            if (showListener != null) {
                showListener.onShowError(10003, error.getErrorMsg());
            }
            if (adEventListener != null) {
                adEventListener.onShowError(TencentFullVideoAd.this, error.getErrorCode(), error.getErrorMsg(), contextExtra);
            }
        }

        @Override
        public void onVideoPageOpen() {
        }

        @Override
        public void onVideoPageClose() {
        }
    }
}
