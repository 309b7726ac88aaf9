/*
 * Receives app-download callbacks from the ad SDK for reward video ads and only logs them: each of
 * the four callbacks writes one debug line under RewardVideoAd.TAG with the callback name and its
 * arguments, and nothing is forwarded to a listener or stored.
 */
package app.ads.video;

import com.meta.android.bobtail.ads.api.listener.ApkDownloadListener;
import com.meta.android.sdk.common.log.LoggerHelper;

public class RewardApkDownloadListener implements ApkDownloadListener {
    public RewardApkDownloadListener(RewardVideoAd.RewardLoadListener holder) {

    }

    @Override
    public void onDownloadStart(String fileName, String packageName) {
        LoggerHelper.getInstance().d(RewardVideoAd.TAG, "onDownloadStart", fileName, packageName);

    }

    @Override
    public void onDownloadProgress(String fileName, String packageName, long current, long total) {
        // Progress is logged as raw current and total counts; no percentage is computed here.
        LoggerHelper.getInstance().d(RewardVideoAd.TAG, "onDownloadProgress", fileName, packageName, current, total);

    }

    @Override
    public void onDownloadSuccess(String fileName, String packageName) {
        LoggerHelper.getInstance().d(RewardVideoAd.TAG, "onDownloadSuccess", fileName, packageName);

    }

    @Override
    public void onDownloadFailed(String fileName, String packageName, int errorCode, String msg) {
        LoggerHelper.getInstance().d(RewardVideoAd.TAG, "onDownloadFailed", fileName, packageName, errorCode, msg);

    }
}
