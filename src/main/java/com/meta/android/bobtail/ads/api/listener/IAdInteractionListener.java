package com.meta.android.bobtail.ads.api.listener;

/**
 * What the app hears of a shown ad of the in-house SDK.
 */
public interface IAdInteractionListener {
    void onAdShow();

    void onAdClicked();

    void onAdClose();

    void onAdShowError(int code, String message);

    interface IBannerAdInteractionListener extends IAdInteractionListener {
    }

    interface ISplashAdInteractionListener extends IAdInteractionListener {
        void onAdSkip();

        void onAdTimeOver();
    }

    interface IVideoAdInteractionListener extends IAdInteractionListener {
        void onAdComplete();

        interface IRewardVideoInteractionListener extends IVideoAdInteractionListener {
            void onVideoReward();
        }

        interface IFsVideoInteractionListener extends IVideoAdInteractionListener {
            void onShowSkip();

            void onClickSkip();
        }
    }
}
