/*
 * Mirrors the SDK's app-download state onto the renderer's download button, reading the renderer's
 * view holder, ad and context at each callback. Idle and failure reset the button to the ad's
 * action text at 0. Start shows a start string at 0, and finish and install show their own strings
 * at 100.
 */
package com.meta.android.jerry.wrapper.kuaishou.nativead.native2video;

import com.kwad.sdk.api.KsAppDownloadListener;
import com.meta.android.jerry.wrapper.kuaishou.R;

public class AppDownloadForwarder implements KsAppDownloadListener {
  public final NativeVideoAdRenderer renderer;

  public AppDownloadForwarder(NativeVideoAdRenderer renderer) {
    this.renderer = renderer;
  }

  @Override
  public void onIdle() {
    this.renderer.viewHolder.downloadButton.setTextAndProgress(this.renderer.ksNativeAd.getActionDescription(), 0);
  }

  @Override
  public void onDownloadStarted() {
    this.renderer.viewHolder.downloadButton.setTextAndProgress(this.renderer.context.getResources().getString(R.string.jerry_ks_start_download_tx), 0);
  }

  @Override
  public void onProgressUpdate(int progress) {
    // Only the bar moves here; the text stays whatever the last state callback set, such as the
    // start string.
    this.renderer.viewHolder.downloadButton.setProgress(progress);
  }

  @Override
  public void onDownloadFinished() {
    this.renderer.viewHolder.downloadButton.setTextAndProgress(this.renderer.context.getResources().getString(R.string.jerry_ks_install_tx), 100);
  }

  @Override
  public void onDownloadFailed() {
    this.renderer.viewHolder.downloadButton.setTextAndProgress(this.renderer.ksNativeAd.getActionDescription(), 0);
  }

  @Override
  public void onInstalled() {
    this.renderer.viewHolder.downloadButton.setTextAndProgress(this.renderer.context.getResources().getString(R.string.jerry_ks_open_tx), 100);
  }
}
