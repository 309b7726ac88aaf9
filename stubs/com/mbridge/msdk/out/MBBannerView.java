package com.mbridge.msdk.out;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mbridge.msdk.MBridgeSDK;

import standin.ads.PlaceholderAds;

/** Stand-in for the Mintegral (MBridge) SDK's banner view: shows a placeholder panel with a close button. */
public class MBBannerView extends FrameLayout {
    private MBridgeIds ids;
    private BannerAdListener listener;
    private boolean allowClose;
    private int refreshSeconds;
    private boolean paused;
    private boolean released;
    private PlaceholderAds.Showing showing;

    public MBBannerView(Context context) {
        super(context);
    }

    public void init(BannerSize size, String placementId, String unitId) {
        ids = new MBridgeIds(placementId, unitId);
    }

    public void setAllowShowCloseBtn(boolean allow) {
        this.allowClose = allow;
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void setRefreshTime(int seconds) {
        this.refreshSeconds = seconds;
    }

    public void load() {
        PlaceholderAds.post(() -> {
            if (released || listener == null) {
                return;
            }
            if (ids == null || !MBridgeSDK.isInited() || !PlaceholderAds.validSlot(ids.getUnitId())) {
                listener.onLoadFailed(ids, ids == null ? "banner not initialized" : "unit id is empty or sdk not initialized");
                return;
            }
            removeAllViews();
            showing = PlaceholderAds.banner(getContext(), "Mintegral", new PlaceholderAds.SimpleListener() {
                @Override
                public void onShow() {
                    listener.onLogImpression(ids);
                }

                @Override
                public void onClick() {
                    listener.onClick(ids);
                    listener.onLeaveApp(ids);
                }

                @Override
                public void onClose(boolean completed) {
                    setVisibility(GONE);
                    listener.onCloseBanner(ids);
                }
            });
            if (!allowClose) {
                ((ViewGroup) showing.getView()).getChildAt(1).setVisibility(GONE);
            }
            PlaceholderAds.onAttached(showing);
            addView(showing.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            listener.onLoadSuccessed(ids);
        });
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
    }

    public void release() {
        released = true;
        listener = null;
        removeAllViews();
    }
}
