package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

import standin.ads.PlaceholderAds;

/** Stand-in for the GDT (Tencent ads) SDK's banner view: a placeholder panel, reloaded every refresh interval. */
public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final UnifiedBannerADListener listener;
    private int refreshSeconds;
    private boolean destroyed;
    private final Runnable refresh = this::loadAD;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public void setRefresh(int seconds) {
        refreshSeconds = seconds;
    }

    public void loadAD() {
        PlaceholderAds.post(() -> {
            if (destroyed) {
                return;
            }
            AdError error = AdError.check(posId);
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            removeAllViews();
            PlaceholderAds.Showing showing = PlaceholderAds.banner(getContext(), "GDT", new PlaceholderAds.SimpleListener() {
                @Override
                public void onShow() {
                    listener.onADExposure();
                }

                @Override
                public void onClick() {
                    listener.onADClicked();
                    listener.onADLeftApplication();
                }

                @Override
                public void onClose(boolean completed) {
                    PlaceholderAds.main().removeCallbacks(refresh);
                    listener.onADClosed();
                }
            });
            PlaceholderAds.onAttached(showing);
            addView(showing.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            listener.onADReceive();
            if (refreshSeconds > 0) {
                PlaceholderAds.main().removeCallbacks(refresh);
                PlaceholderAds.postDelayed(refresh, refreshSeconds * 1000L);
            }
        });
    }

    public int getECPM() {
        return PlaceholderAds.ecpm(posId);
    }

    public void setBidECPM(int price) {
    }

    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String winnerId) {
    }

    public void destroy() {
        destroyed = true;
        PlaceholderAds.main().removeCallbacks(refresh);
        removeAllViews();
    }
}
