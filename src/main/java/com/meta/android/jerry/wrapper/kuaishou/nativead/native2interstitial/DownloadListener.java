/*
 * Keeps the download button's label in step with the ad's app download state, reaching the button
 * through the renderer's shared holder. The idle and failed states restore the ad's own action
 * text, while started, progress, finished and installed each set their own label.
 */
package com.meta.android.jerry.wrapper.kuaishou.nativead.native2interstitial;

import com.kwad.sdk.api.KsAppDownloadListener;
import com.meta.android.jerry.wrapper.kuaishou.R;

/**
 * 下载监听，更新下载按钮文字
 */
public class DownloadListener implements KsAppDownloadListener {
    public final NativeInterstitialRenderer renderer;

    public DownloadListener(NativeInterstitialRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void onDownloadFailed() {
        // A failed download falls back to the ad's action text, the same label as the idle state.
        renderer.holder.downloadButton.setText(renderer.ksNativeAd.getActionDescription());
    }

    @Override
    public void onDownloadFinished() {
        // The finished label comes from a string resource, loaded through the renderer's context.
        renderer.holder.downloadButton.setText(renderer.context.getResources().getString(R.string.jerry_ks_install_tx));
    }

    @Override
    public void onProgressUpdate(int progress) {
        // Shows raw progress, for example "45 /100" when progress = 45.
        renderer.holder.downloadButton.setText(String.format("%s /100", progress));
    }

    @Override
    public void onIdle() {
        renderer.holder.downloadButton.setText( renderer.ksNativeAd.getActionDescription());
    }

    @Override
    public void onDownloadStarted() {
        renderer.holder.downloadButton.setText(renderer.context.getResources().getString(R.string.jerry_ks_start_download_tx));
    }

    @Override
    public void onInstalled() {
        // The installed state shows a third resource string, again read through the renderer's
        // context.
        renderer.holder.downloadButton.setText(renderer.context.getResources().getString(R.string.jerry_ks_open_tx));
    }
}
