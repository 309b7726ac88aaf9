package com.mbridge.msdk.out;

/** Stand-in for the Mintegral (MBridge) SDK's splash load callbacks. */
public interface MBSplashLoadListener {
    void onLoadSuccessed(MBridgeIds ids, int reqType);

    void onLoadFailed(MBridgeIds ids, String message, int reqType);

    void isSupportZoomOut(MBridgeIds ids, boolean support);
}
