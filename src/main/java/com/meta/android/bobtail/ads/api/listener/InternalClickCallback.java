package com.meta.android.bobtail.ads.api.listener;

/**
 * The host app's handler of a click on an ad's download: it downloads the app and reports back.
 */
public interface InternalClickCallback {
    void postClick(InternalDownloadListener listener);
}
