/*
 * Receives the SDK's video start, completion and error callbacks for the video variant. The
 * renderer registers it only for render type 1, and each callback returns without acting.
 */
package com.meta.android.jerry.wrapper.kuaishou.nativead.native2splash;

import com.kwad.sdk.api.KsNativeAd;

public class VideoPlayForwarder implements KsNativeAd.VideoPlayListener {

  public final NativeToSplashRenderer renderer;

  public VideoPlayForwarder(NativeToSplashRenderer renderer) {
    this.renderer = renderer;
  }

  @Override
  public void onVideoPlayStart() {
  }

  @Override
  public void onVideoPlayComplete() {
  }

  @Override
  public void onVideoPlayError(int code, int extra) {
  }
}
