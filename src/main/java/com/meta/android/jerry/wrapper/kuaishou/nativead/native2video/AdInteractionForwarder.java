/*
 * Relays the SDK's click and show events for one native ad to the listener held by its
 * NativeVideoAdRenderer. The two download-dialog callbacks do nothing, and the dialog hook returns
 * false.
 */
package com.meta.android.jerry.wrapper.kuaishou.nativead.native2video;

import android.content.DialogInterface;
import android.view.View;

import com.kwad.sdk.api.KsNativeAd;
import com.meta.android.jerry.wrapper.kuaishou.nativead.rawnative.KsRawNativeAd;

public class AdInteractionForwarder implements KsNativeAd.AdInteractionListener {
  public final NativeVideoAdRenderer renderer;

  public AdInteractionForwarder(NativeVideoAdRenderer renderer) {
    this.renderer = renderer;
  }

  @Override
  public void onAdClicked(View view, KsNativeAd ksNativeAd) {
    // The listener is read from the renderer on every event rather than captured once, so a
    // listener assigned after registration still receives events; while it is null the event is
    // dropped.
    KsRawNativeAd.InteractionListener listener = this.renderer.adListener;
    if (listener != null) {
      listener.onAdClicked(view, ksNativeAd);
    }
  }

  @Override
  public void onAdShow(KsNativeAd ksNativeAd) {
    KsRawNativeAd.InteractionListener listener = this.renderer.adListener;
    if (listener != null) {
      listener.onAdShow(ksNativeAd);
    }
  }

  @Override
  public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
    return false;
  }

  @Override
  public void onDownloadTipsDialogShow() {
  }

  @Override
  public void onDownloadTipsDialogDismiss() {
  }
}
