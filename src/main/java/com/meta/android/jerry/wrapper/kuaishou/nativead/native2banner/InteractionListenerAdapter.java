/*
 * Forwards the SDK's click and impression callbacks for the registered banner views to the
 * render's interactionListener. The render copies that listener from the wrapping ad at
 * construction, and it may be null. The download-tips dialog callbacks do nothing, and
 * handleDownloadDialog returns false.
 */
package com.meta.android.jerry.wrapper.kuaishou.nativead.native2banner;

import android.content.DialogInterface;
import android.view.View;

import com.kwad.sdk.api.KsNativeAd;
import com.meta.android.jerry.wrapper.kuaishou.nativead.rawnative.KsRawNativeAd;

public class InteractionListenerAdapter implements KsNativeAd.AdInteractionListener {

    public final KsNativeToBannerRender render;

    public InteractionListenerAdapter(KsNativeToBannerRender render) {
        this.render = render;
    }

    @Override
    public void onAdClicked(View view, KsNativeAd ksNativeAd) {
        // The field is read on each callback, so a listener assigned to the render after
        // construction is still used.
        KsRawNativeAd.InteractionListener listener = this.render.interactionListener;
        if (listener != null) {
            listener.onAdClicked(view, ksNativeAd);
        }
    }

    @Override
    public void onAdShow(KsNativeAd ksNativeAd) {
        KsRawNativeAd.InteractionListener listener = this.render.interactionListener;
        if (listener != null) {
            listener.onAdShow(ksNativeAd);
        }
    }

    @Override
    public void onDownloadTipsDialogDismiss() {

    }

    @Override
    public void onDownloadTipsDialogShow() {

    }

    @Override
    public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
        return false;
    }
}
