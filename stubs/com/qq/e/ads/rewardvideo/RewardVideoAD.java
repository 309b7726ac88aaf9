package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

import standin.ads.PlaceholderAds;

/** Stand-in for the GDT (Tencent ads) SDK's reward video: a placeholder video; the reward comes at its end. */
public class RewardVideoAD extends LiteAbstractAD {
    private final Context context;
    private final RewardVideoADListener listener;
    private long expireTimestamp;
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        super(posId);
        this.context = context;
        this.listener = listener;
    }

    public void loadAD() {
        PlaceholderAds.post(() -> {
            AdError error = AdError.check(posId);
            if (error != null) {
                listener.onError(error);
                return;
            }
            shown = false;
            expireTimestamp = SystemClock.elapsedRealtime() + PlaceholderAds.EXPIRE_MS;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public boolean hasShown() {
        return shown;
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    public void showAD(Activity activity) {
        if (expireTimestamp == 0 || shown || activity == null || SystemClock.elapsedRealtime() >= expireTimestamp) {
            listener.onError(new AdError(AdError.NOT_READY, "ad not ready"));
            return;
        }
        shown = true;
        PlaceholderAds.showVideo(activity, "GDT", new PlaceholderAds.SimpleListener() {
            @Override
            public void onShow() {
                listener.onADShow();
                listener.onADExpose();
            }

            @Override
            public void onClick() {
                listener.onADClick();
            }

            @Override
            public void onComplete() {
                Map<String, Object> reward = new HashMap<>();
                reward.put("transId", posId + ":" + SystemClock.elapsedRealtime());
                listener.onReward(reward);
                listener.onVideoComplete();
            }

            @Override
            public void onClose(boolean completed) {
                listener.onADClose();
            }
        });
    }
}
