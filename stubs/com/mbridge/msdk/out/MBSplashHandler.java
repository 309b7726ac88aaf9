package com.mbridge.msdk.out;

import android.app.Activity;
import android.view.ViewGroup;

import com.mbridge.msdk.MBridgeSDK;

import standin.ads.PlaceholderAds;

/** Stand-in for the Mintegral (MBridge) SDK's splash: a placeholder with a countdown in the given container. */
public class MBSplashHandler {
    public static final int DISMISS_SKIP = 1;
    public static final int DISMISS_TIME_OVER = 2;

    private final Activity activity;
    private final MBridgeIds ids;
    private MBSplashLoadListener loadListener;
    private MBSplashShowListener showListener;
    private long loadTimeOutSeconds;
    private boolean supportZoomOut;
    private boolean ready;
    private PlaceholderAds.Showing showing;

    public MBSplashHandler(Activity activity, String placementId, String unitId) {
        this.activity = activity;
        this.ids = new MBridgeIds(placementId, unitId);
    }

    public void setLoadTimeOut(long seconds) {
        this.loadTimeOutSeconds = seconds;
    }

    public void setSupportZoomOut(boolean supportZoomOut) {
        this.supportZoomOut = supportZoomOut;
    }

    public void setSplashLoadListener(MBSplashLoadListener listener) {
        this.loadListener = listener;
    }

    public void setSplashShowListener(MBSplashShowListener listener) {
        this.showListener = listener;
    }

    public void preLoad() {
        PlaceholderAds.post(() -> {
            if (loadListener == null) {
                return;
            }
            if (!MBridgeSDK.isInited() || !PlaceholderAds.validSlot(ids.getUnitId())) {
                loadListener.onLoadFailed(ids, MBridgeSDK.isInited() ? "unit id is empty" : "sdk not initialized", 1);
                return;
            }
            ready = true;
            loadListener.isSupportZoomOut(ids, false);
            loadListener.onLoadSuccessed(ids, 1);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(ViewGroup container) {
        if (!ready || container == null) {
            if (showListener != null) {
                showListener.onShowFailed(ids, ready ? "container is null" : "ad not ready");
            }
            return;
        }
        ready = false;
        showing = PlaceholderAds.showSplash(container, "Mintegral", new PlaceholderAds.SimpleListener() {
            @Override
            public void onShow() {
                if (showListener != null) {
                    showListener.onShowSuccessed(ids);
                }
            }

            @Override
            public void onClick() {
                if (showListener != null) {
                    showListener.onAdClicked(ids);
                }
            }

            @Override
            public void onTick(long msLeft) {
                if (showListener != null) {
                    showListener.onAdTick(ids, msLeft);
                }
            }

            @Override
            public void onClose(boolean completed) {
                if (showListener != null) {
                    showListener.onDismiss(ids, completed ? DISMISS_TIME_OVER : DISMISS_SKIP);
                }
            }
        });
    }

    public void onDestroy() {
        ready = false;
        showListener = null;
        loadListener = null;
        if (showing != null) {
            showing.close();
            showing = null;
        }
    }
}
