/*
 * Receives the Kuaishou SDK's download-state callbacks for a native ad shown as a splash. The
 * renderer registers it only for interaction type 1, and every callback returns without acting, so
 * no download state reaches the splash.
 */
package com.meta.android.jerry.wrapper.kuaishou.nativead.native2splash;

import com.kwad.sdk.api.KsAppDownloadListener;

public class AppDownloadForwarder implements KsAppDownloadListener {

    public final NativeToSplashRenderer renderer;

    public AppDownloadForwarder(NativeToSplashRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void onIdle() {

    }

    @Override
    public void onDownloadStarted() {

    }

    @Override
    public void onProgressUpdate(int progress) {

    }

    @Override
    public void onDownloadFinished() {

    }

    @Override
    public void onDownloadFailed() {

    }

    @Override
    public void onInstalled() {

    }
}
