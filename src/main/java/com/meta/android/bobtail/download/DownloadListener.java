package com.meta.android.bobtail.download;

import java.io.File;

/**
 * The course of one download task.
 */
public interface DownloadListener {
    void onDownloadStart();

    void onDownloadProgress(long downloaded, long total);

    void onDownloadSuccess(File file);

    void onDownloadFailed(int errorCode, String errorMessage);
}
