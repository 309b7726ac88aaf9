package com.meta.android.bobtail.ads.api.listener;

import android.app.Activity;

/**
 * Lets the app guide the user through the download and install of an ad's app (title, package, icon).
 */
public interface InstallGuideListener {
    void onClickDownload(Activity activity, String title, String packageName, String icon);

    void onDownloadStart(String title, String packageName, String icon);

    void onDownloadProgress(String title, String packageName, String icon, long current, long total);

    void onDownloadFinish(String title, String packageName, String icon, boolean success);

    void onInstalling(String title, String packageName, String icon);

    void onInstalled(String title, String packageName, String icon);
}
