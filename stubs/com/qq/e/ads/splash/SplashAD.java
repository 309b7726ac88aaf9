package com.qq.e.ads.splash;

import android.content.Context;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.comm.util.AdError;

import standin.ads.PlaceholderAds;

/** Stand-in for the GDT (Tencent ads) SDK's splash: fetches a placeholder, shows it with a countdown. */
public class SplashAD extends LiteAbstractAD {
    private final Context context;
    private final SplashADListener listener;
    private long expireTimestamp;

    public SplashAD(Context context, String posId, SplashADListener listener) {
        super(posId);
        this.context = context;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        PlaceholderAds.post(() -> {
            AdError error = AdError.check(posId);
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            expireTimestamp = SystemClock.elapsedRealtime() + PlaceholderAds.EXPIRE_MS;
            listener.onADLoaded(expireTimestamp);
        });
    }

    public void showAd(ViewGroup container) {
        if (expireTimestamp == 0 || SystemClock.elapsedRealtime() >= expireTimestamp || container == null) {
            listener.onNoAD(new AdError(AdError.NOT_READY, expireTimestamp == 0 ? "ad not loaded" : "ad expired"));
            return;
        }
        expireTimestamp = 0;
        PlaceholderAds.showSplash(container, "GDT", new PlaceholderAds.SimpleListener() {
            @Override
            public void onShow() {
                listener.onADPresent();
                listener.onADExposure();
            }

            @Override
            public void onClick() {
                listener.onADClicked();
            }

            @Override
            public void onTick(long msLeft) {
                listener.onADTick(msLeft);
            }

            @Override
            public void onClose(boolean completed) {
                listener.onADDismissed();
            }
        });
    }
}
