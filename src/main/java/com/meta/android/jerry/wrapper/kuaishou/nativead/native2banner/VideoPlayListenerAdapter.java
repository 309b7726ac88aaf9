/*
 * Video playback listener that the render attaches only for video ads. Every callback is empty, so
 * start, error and completion events are received and ignored.
 */
package com.meta.android.jerry.wrapper.kuaishou.nativead.native2banner;

import com.kwad.sdk.api.KsNativeAd;

public class VideoPlayListenerAdapter implements KsNativeAd.VideoPlayListener {

    public final KsNativeToBannerRender render;

    public VideoPlayListenerAdapter(KsNativeToBannerRender render) {
        this.render = render;
    }

    @Override
    public void onVideoPlayStart() {
    }

    @Override
    public void onVideoPlayError(int code, int extra) {
    }

    @Override
    public void onVideoPlayComplete() {
    }
}
