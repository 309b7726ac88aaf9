package com.meta.android.bobtail.ads.api.listener;

/**
 * An ad's app that the host app downloads itself: what to download, and its progress back.
 */
public interface InternalDownloadListener {
    String getDownloadPkg();

    String getDownloadUrl();

    int getAdType();

    /** Whether the download starts later, when the user asks. */
    boolean isLaterStart();

    void onDownloadProgress(String fileLocalPath, int progress);

    void onDownloadFinish(String fileLocalPath, boolean success);

    void onLaunch(String md5);
}
