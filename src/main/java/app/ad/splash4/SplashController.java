/*
 * Holds the state of a native splash ad: its views, the native ad, and the ToutiaoNativeSplashAd
 * that serves as the event listener. Listeners call close when the countdown ends or skip is
 * clicked, while the render-error and timeout paths report a show error. All three paths end in
 * destroyAd, which destroys the native ad held by the splash ad's loader. The closed flag keeps
 * close from running twice, and the download listener only logs.
 */
package app.ad.splash4;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.meta.android.jerry.protocol.ad.IMultiSplashAd;
import com.meta.android.sdk.common.log.LoggerHelper;

import ad.splash.toutiao.ToutiaoNativeSplashAd;

public class SplashController {
    public static final String logTag = "d";
    /**
     * Set once by close, so that repeated closes skip destroyAd.
     */
    public boolean closed = false;
    public final Context context;
    public FrameLayout videoContainer;
    public TextView jumpView;
    public ImageView bigImageView;
    public ViewGroup rootView;
    /**
     * Logs each download state under the log tag and changes nothing else.
     */
    public final TTAppDownloadListener downloadListener = new TTAppDownloadListener() {
        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            LoggerHelper.getInstance().d(logTag, "onDownloadActive");
        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            LoggerHelper.getInstance().d(logTag, "onDownloadFailed");
        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            LoggerHelper.getInstance().d(logTag, "onDownloadFinished");
        }

        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            LoggerHelper.getInstance().d(logTag, "onDownloadPaused");
        }

        @Override
        public void onIdle() {
            LoggerHelper.getInstance().d(logTag, "onIdle");
        }

        @Override
        public void onInstalled(String fileName, String appName) {
            LoggerHelper.getInstance().d(logTag, "onInstalled", fileName, appName);
        }
    };
    public TTNativeAd nativeAd;
    public final RequestManager imageLoader;
    /**
     * The splash ad this controller reports to: getListener returns it as the listener, and
     * destroyAd reaches the native ad through its adLoader.
     */
    public ToutiaoNativeSplashAd listener;
    public int imageMode;

    public SplashController(Context context, ToutiaoNativeSplashAd splashAd) {
        this.context = context;
        this.listener = splashAd;
        this.imageLoader = Glide.with(context);
    }

    /**
     * Destroys the loader's native ad only when the splash ad, its loader and the native ad all
     * exist; otherwise it does nothing.
     */
    public final void destroyAd() {
        if (this.listener != null) {
            if (this.listener.adLoader != null) {
                if (this.listener.adLoader.getNativeAd() != null) {
                    this.listener.adLoader.getNativeAd().destroy();
                }
                return;
            }
        }
    }

    public final IMultiSplashAd.IMultiSplashAdListener getListener() {
        IMultiSplashAd.IMultiSplashAdListener listener = null;
        if (this.listener != null) {
            listener = this.listener;
        }
        return listener;
    }

    // Runs only once; later calls are ignored.
    public final void close() {
        if (this.closed) {
            return;
        }
        LoggerHelper.getInstance().d(logTag, "广告 onClose");
        this.closed = true;
        destroyAd();
    }

    /**
     * The rendered ad has nothing to show (no native ad, no image, no video view): reports a show
     * error and destroys the ad.
     */
    public final void onRenderError() {
        if (getListener() != null) {
            getListener().onShowError(10005, "ad render error");
        }
        destroyAd();
    }

    public final void onTimeout() {
        // Reports the timeout as a show error before destroying the ad, so the listener hears of
        // it while the ad still exists.
        if (getListener() != null) {
            getListener().onShowError(10006, "ad show timeout");
        }
        destroyAd();
    }
}
