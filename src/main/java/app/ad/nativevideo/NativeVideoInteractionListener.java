package app.ad.nativevideo;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeAd;

/**
 * Reports creative clicks and shows from the native video renderer to its video-ad listener.
 */
public class NativeVideoInteractionListener
        implements TTNativeAd.AdInteractionListener {
    public final NativeVideoRender renderer;

    public NativeVideoInteractionListener(NativeVideoRender paramNativeVideoRender) {
        this.renderer = paramNativeVideoRender;
    }

    /**
     * Plain clicks are ignored. Only creative clicks, from the action button, are reported.
     */
    @Override
    public void onAdClicked(View paramView, TTNativeAd paramTTNativeAd) {
    }

    @Override
    public void onAdCreativeClick(View paramView, TTNativeAd paramTTNativeAd) {
        if ((paramTTNativeAd != null) && (this.renderer.getListener() != null)) {
            this.renderer.getListener().onShowClick();
        }
    }

    @Override
    public void onAdShow(TTNativeAd paramTTNativeAd) {
        if ((paramTTNativeAd != null) && (this.renderer.getListener() != null)) {
            // getListener() is non-null only when videoAd is, so videoAd is non-null here.
            this.renderer.getListener().onShow(this.renderer.videoAd.getAdEventInfo());
        }
    }
}
