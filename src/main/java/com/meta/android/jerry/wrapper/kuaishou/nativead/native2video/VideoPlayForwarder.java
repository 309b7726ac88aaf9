/*
 * Receives the SDK's playback events for video ads and is registered by the renderer only for
 * material type 1. All three callbacks are empty, so the start, error and end of playback change
 * nothing.
 */
package com.meta.android.jerry.wrapper.kuaishou.nativead.native2video;

import com.kwad.sdk.api.KsNativeAd;

public class VideoPlayForwarder implements KsNativeAd.VideoPlayListener {
  public final NativeVideoAdRenderer renderer;

  public VideoPlayForwarder(NativeVideoAdRenderer renderer) {
    this.renderer = renderer;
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
