/*
 * Forwards creative-button clicks and impressions of the native video ad to the renderer's
 * listener, and ignores plain clicks on the other registered views.
 */
package app.ad.nativevideo;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeAd;

public class NativeVideoInteractionListener
        implements TTNativeAd.AdInteractionListener {
    public final NativeVideoRender renderer;

    public NativeVideoInteractionListener(NativeVideoRender renderer) {
        this.renderer = renderer;
    }

    @Override
    public void onAdClicked(View view, TTNativeAd ad) {
    }

    @Override
    public void onAdCreativeClick(View view, TTNativeAd ad) {
        if ((ad != null) && (this.renderer.getListener() != null)) {
            this.renderer.getListener().onShowClick();
        }
    }

    @Override
    public void onAdShow(TTNativeAd ad) {
        // A non-null listener from the renderer is its video ad itself, so videoAd is known to be
        // non-null on the next line.
        if ((ad != null) && (this.renderer.getListener() != null)) {
            this.renderer.getListener().onShow(this.renderer.videoAd.getAdEventInfo());
        }
    }
}
