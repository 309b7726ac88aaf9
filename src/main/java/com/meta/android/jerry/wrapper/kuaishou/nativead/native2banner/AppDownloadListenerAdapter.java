/*
 * Mirrors the SDK's app download state onto the banner's action button text. The render installs
 * it as the download listener only for download-type ads. Each callback reads the render's
 * viewHolder, context and ksNativeAd when it runs, so those must already be set before the SDK
 * reports any download state.
 */
package com.meta.android.jerry.wrapper.kuaishou.nativead.native2banner;

import com.kwad.sdk.api.KsAppDownloadListener;
import com.meta.android.jerry.wrapper.kuaishou.R;

public class AppDownloadListenerAdapter implements KsAppDownloadListener {

    public final KsNativeToBannerRender render;

    public AppDownloadListenerAdapter(KsNativeToBannerRender render) {
        this.render = render;
    }

    @Override
    public void onDownloadFinished() {
        KsNativeToBannerRender render = this.render;
        render.viewHolder.downloadView.setText(render.context.getResources().getString(R.string.jerry_ks_install_tx));
    }

    @Override
    public void onIdle() {
        KsNativeToBannerRender render = this.render;
        // Idle and failed states both fall back to the ad-supplied action label, which is the same
        // text the render puts on the button at setup when that label is non-empty.
        render.viewHolder.downloadView.setText(render.ksNativeAd.getActionDescription());
    }

    @Override
    public void onInstalled() {
        KsNativeToBannerRender render = this.render;
        render.viewHolder.downloadView.setText(render.context.getResources().getString(R.string.jerry_ks_open_tx));
    }

    @Override
    public void onDownloadFailed() {
        KsNativeToBannerRender render = this.render;
        render.viewHolder.downloadView.setText(render.ksNativeAd.getActionDescription());
    }

    @Override
    public void onProgressUpdate(final int progress) {
        KsNativeToBannerRender render = this.render;
        // Shows the raw progress number with no percent sign or localized string, e.g. 42 becomes
        // "42 /100".
        render.viewHolder.downloadView.setText(String.format("%s /100", progress));
    }

    @Override
    public void onDownloadStarted() {
        KsNativeToBannerRender render = this.render;
        render.viewHolder.downloadView.setText(render.context.getResources().getString(R.string.jerry_ks_start_download_tx));
    }
}
