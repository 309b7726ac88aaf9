/*
 * Handles a tap on the banner's close button. It notifies the render's listener of the close
 * first, then posts removal of the banner to the main thread through the render's handler.
 */
package com.meta.android.jerry.wrapper.kuaishou.nativead.native2banner;

import android.view.View;

import com.meta.android.jerry.wrapper.kuaishou.nativead.NativeAdListener;

public final class CloseClickListener implements View.OnClickListener {
    public final KsNativeToBannerRender render;

    public CloseClickListener(KsNativeToBannerRender render) {
        this.render = render;
    }

    @Override
    public final void onClick(View it) {
        KsNativeToBannerRender render = this.render;
        NativeAdListener listener;
        if ((listener = render.adListener) != null) {
            listener.onAdClose();
        }

        render.mainHandler.post(new HideBannerRunnable(render));
    }
}
