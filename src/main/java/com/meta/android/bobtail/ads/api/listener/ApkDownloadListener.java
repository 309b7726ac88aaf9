package com.meta.android.bobtail.ads.api.listener;

/**
 * The download of an ad's app: the URL and the file it goes to.
 */
public interface ApkDownloadListener {
    void onDownloadStart(String url, String file);

    void onDownloadProgress(String url, String file, long current, long total);

    void onDownloadSuccess(String url, String file);

    void onDownloadFailed(String url, String file, int errorCode, String errorMessage);
}
