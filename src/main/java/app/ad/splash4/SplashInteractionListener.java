/*
 * Receives the ad SDK's interaction callbacks for the splash ad and logs them under the
 * controller's tag. It forwards creative-button clicks and impressions to the controller's
 * listener, while plain clicks are only logged.
 */
package app.ad.splash4;

import android.view.View;

import app.util.EventHelper;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.meta.android.sdk.common.log.LoggerHelper;

public class SplashInteractionListener
        implements TTNativeAd.AdInteractionListener {
    public final SplashController controller;

    public SplashInteractionListener(SplashController controller) {
        this.controller = controller;
    }

    @Override
    public void onAdClicked(View view, TTNativeAd ad) {
        if (ad != null) {
            LoggerHelper.getInstance().d(SplashController.logTag, EventHelper.builderOf("广告").append(ad.getTitle()).append("被点击").toString());
        }
    }

    @Override
    public void onAdCreativeClick(View view, TTNativeAd ad) {
        if (ad != null) {
            // The click is reported before it is logged, and a null ad skips both.
            if (this.controller.getListener() != null) {
                this.controller.getListener().onShowClick();
            }
            LoggerHelper.getInstance().d(SplashController.logTag, EventHelper.builderOf("广告").append(ad.getTitle()).append("被创意按钮被点击").toString());
        }
    }

    @Override
    public void onAdShow(TTNativeAd ad) {
        if (ad != null) {
            LoggerHelper.getInstance().d(SplashController.logTag, EventHelper.builderOf("广告").append(ad.getTitle()).append("展示").toString());
        }
        // Both checks test the same splash ad, which also supplies the event info. The show is
        // reported even when the ad argument is null.
        if ((this.controller.getListener() != null) && (this.controller.listener != null)) {
            this.controller.getListener().onShow(this.controller.listener.getAdEventInfo());
        }
    }
}
