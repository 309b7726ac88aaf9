/*
 * Receives app-download callbacks from the ad SDK for splash ads and only logs them: each callback
 * writes one debug line under SolvarioSplashAd.logTag with its name and arguments, and nothing is
 * forwarded or stored.
 */
package app.ads.video;

import com.meta.android.bobtail.ads.api.listener.ApkDownloadListener;
import com.meta.android.sdk.common.log.LoggerHelper;

public class SplashApkDownloadListener implements ApkDownloadListener {

    public SplashApkDownloadListener(SolvarioSplashAd.SplashLoadListener holder) {
    }

    @Override
    public void onDownloadStart(String fileName, String packageName) {
        LoggerHelper.getInstance().d(SolvarioSplashAd.logTag, "onDownloadStart", fileName, packageName);

    }

    @Override
    public void onDownloadProgress(String fileName, String packageName, long current, long total) {
        LoggerHelper.getInstance().d(SolvarioSplashAd.logTag, "onDownloadProgress", fileName, packageName, current, total);

    }

    @Override
    public void onDownloadSuccess(String fileName, String packageName) {
        LoggerHelper.getInstance().d(SolvarioSplashAd.logTag, "onDownloadSuccess", fileName, packageName);

    }

    @Override
    public void onDownloadFailed(String fileName, String packageName, int errorCode, String msg) {
        // Failures are logged with the SDK's error code and message but do not reach the ad's
        // event listener.
        LoggerHelper.getInstance().d(SolvarioSplashAd.logTag, "onDownloadFailed", fileName, packageName, errorCode, msg);

    }
}
