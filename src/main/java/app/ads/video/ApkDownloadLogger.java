/*
 * Receives the ad SDK's APK download callbacks for a full-screen video ad and turns each one into
 * a debug log entry under FullScreenVideoAd.TAG. Each entry holds the event name followed by the
 * callback's arguments as received. It keeps no state and forwards nothing, so download progress
 * and failures reach only the log.
 */
package app.ads.video;

import com.meta.android.bobtail.ads.api.listener.ApkDownloadListener;
import com.meta.android.sdk.common.log.LoggerHelper;

public class ApkDownloadLogger implements ApkDownloadListener {
    public ApkDownloadLogger(FullScreenVideoAd.FullScreenLoadListener fullScreenLoadListener) {
    }

    @Override
    public void onDownloadStart(String downloadUrl, String fileName) {
        LoggerHelper.getInstance().d(FullScreenVideoAd.TAG, "onDownloadStart", downloadUrl, fileName);
    }

    @Override
    public void onDownloadProgress(String downloadUrl, String fileName, long downloadedBytes, long totalBytes) {
        // No percentage is computed here; both byte counts are logged raw.
        LoggerHelper.getInstance().d(FullScreenVideoAd.TAG, "onDownloadProgress", downloadUrl, fileName, downloadedBytes, totalBytes);
    }

    @Override
    public void onDownloadSuccess(String downloadUrl, String fileName) {
        LoggerHelper.getInstance().d(FullScreenVideoAd.TAG, "onDownloadSuccess", downloadUrl, fileName);
    }

    @Override
    public void onDownloadFailed(String downloadUrl, String fileName, int errorCode, String errorMessage) {
        LoggerHelper.getInstance().d(FullScreenVideoAd.TAG, "onDownloadFailed", downloadUrl, fileName, errorCode, errorMessage);
    }
}
