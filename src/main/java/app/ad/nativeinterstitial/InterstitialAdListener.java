/*
 * Receives the ad SDK's interaction callbacks for the native-to-interstitial activity and logs
 * them. It forwards creative-button clicks and impressions to the activity's ad listener, while
 * plain clicks on the other registered views are only logged.
 */
package app.ad.nativeinterstitial;

import android.view.View;

import app.util.EventHelper;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.meta.android.jerry.wrapper.toutiao.nativead.native2interstitial.TtNativeToInterstitialAdActivity;
import com.meta.android.sdk.common.log.LoggerHelper;

public class InterstitialAdListener
        implements TTNativeAd.AdInteractionListener {
    public final TtNativeToInterstitialAdActivity activity;

    public InterstitialAdListener(TtNativeToInterstitialAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked(View view, TTNativeAd ad) {
        if (ad != null) {
            LoggerHelper.getInstance().d(TtNativeToInterstitialAdActivity.TAG, EventHelper.builderOf("广告").append(ad.getTitle()).append("被点击").toString());
        }
    }

    @Override
    public void onAdCreativeClick(View view, TTNativeAd ad) {
        if (ad != null) {
            LoggerHelper.getInstance().d(TtNativeToInterstitialAdActivity.TAG, EventHelper.builderOf("广告").append(ad.getTitle()).append("被创意按钮被点击").toString());
            // Only this creative-button callback reports a click, and a null ad skips both the log
            // and the report.
            if (this.activity.adListener != null) {
                this.activity.adListener.onShowClick();
            }
        }
    }

    @Override
    public void onAdShow(TTNativeAd ad) {
        if (ad != null) {
            LoggerHelper.getInstance().d(TtNativeToInterstitialAdActivity.TAG, EventHelper.builderOf("广告").append(ad.getTitle()).append("展示").toString());
        }
        // Unlike the log above, this report does not depend on the ad argument. It fires whenever
        // the activity has both a listener and a base ad, and sends the base ad's event info.
        if ((this.activity.adListener != null) && (this.activity.baseAd != null)) {
            this.activity.adListener.onShow(this.activity.baseAd.getAdEventInfo());
        }
    }
}
