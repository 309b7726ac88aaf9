/*
 * The base type for work run by DownloadManager: run performs the download, and getId supplies the
 * key that DownloadManager uses to reject duplicates.
 */
package com.meta.android.bobtail.download;

/**
 * download task
 */
public abstract class DownloadTask2 {

    public static int STATUS_NONE = 0;
    public static int STATUS_INIT = 0;
    public static int STATUS_DOWNLOADING = 1;
    public static int STATUS_FAILED = 3;
    public static int STATUS_SUCCESS = 4;

    public abstract void run();

    public abstract String getId();

}
