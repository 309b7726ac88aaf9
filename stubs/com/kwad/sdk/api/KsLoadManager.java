package com.kwad.sdk.api;

import java.util.ArrayList;
import java.util.List;

import standin.ads.PlaceholderAds;

/** Stand-in for the Kuaishou ad SDK's loader: every slot id above zero gets placeholder ads, on the main thread. */
public class KsLoadManager {
    public static final int ERROR_NOT_INITIALIZED = 40003;
    public static final int ERROR_INVALID_POS_ID = 40004;

    /** The reason a scene fails, or null. */
    static String check(KsScene scene) {
        if (!KsAdSDK.isInited()) {
            return "sdk not initialized";
        }
        if (scene == null || scene.posId <= 0) {
            return "invalid posId";
        }
        return null;
    }

    private static int code(String reason) {
        return "sdk not initialized".equals(reason) ? ERROR_NOT_INITIALIZED : ERROR_INVALID_POS_ID;
    }

    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        PlaceholderAds.post(() -> {
            String error = check(scene);
            if (error != null) {
                listener.onError(code(error), error);
                return;
            }
            List<KsNativeAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, scene.adNum); i++) {
                ads.add(new KsNativeAd(scene.posId, i));
            }
            listener.onNativeAdLoad(ads);
        });
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        PlaceholderAds.post(() -> {
            String error = check(scene);
            if (error != null) {
                listener.onError(code(error), error);
                return;
            }
            listener.onRequestResult(1);
            List<KsRewardVideoAd> ads = new ArrayList<>();
            ads.add(new KsRewardVideoAd(scene.posId));
            listener.onRewardVideoAdLoad(ads);
        });
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        PlaceholderAds.post(() -> {
            String error = check(scene);
            if (error != null) {
                listener.onError(code(error), error);
                return;
            }
            listener.onRequestResult(1);
            List<KsFullScreenVideoAd> ads = new ArrayList<>();
            ads.add(new KsFullScreenVideoAd(scene.posId));
            listener.onFullScreenVideoAdLoad(ads);
        });
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        PlaceholderAds.post(() -> {
            String error = check(scene);
            if (error != null) {
                listener.onError(code(error), error);
                return;
            }
            listener.onRequestResult(1);
            List<KsInterstitialAd> ads = new ArrayList<>();
            ads.add(new KsInterstitialAd(scene.posId));
            listener.onInterstitialAdLoad(ads);
        });
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        PlaceholderAds.post(() -> {
            String error = check(scene);
            if (error != null) {
                listener.onError(code(error), error);
                return;
            }
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(new KsSplashScreenAd(scene.posId));
        });
    }

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> list);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> list);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> list);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }
}
