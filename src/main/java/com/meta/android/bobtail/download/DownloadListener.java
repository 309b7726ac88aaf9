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

    /** The same events under the names the download task reports them by. */
    default void onStart() {
        onDownloadStart();
    }

    default void onProgress(long downloaded, long total) {
        onDownloadProgress(downloaded, total);
    }

    default void onComplete(File file) {
        onDownloadSuccess(file);
    }

    default void onError(int errorCode, String errorMessage) {
        onDownloadFailed(errorCode, errorMessage);
    }
}
