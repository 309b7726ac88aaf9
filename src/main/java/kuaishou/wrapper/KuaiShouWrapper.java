/*
 * Exposes Kuaishou as an ad source: init starts the SDK, and the get methods build format-specific
 * ad objects around the SDK load manager. The load manager and the initialized flag are shared
 * with KuaiShouInitTask, which sets both. Every builder that needs the manager therefore returns
 * null until a successful init has run on the main thread. getSplashToVideoAd, getBannerAd and
 * getNativeAd return null in every case.
 */
package kuaishou.wrapper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.kwad.sdk.api.KsLoadManager;
import com.meta.android.jerry.protocol.InitCallback;
import com.meta.android.jerry.protocol.Wrapper;
import com.meta.android.jerry.protocol.ad.AdInfo;
import com.meta.android.jerry.protocol.ad.multibanner.JerryBannerAd;
import com.meta.android.jerry.protocol.ad.multibanner.JerryNativeToBannerAd;
import com.meta.android.jerry.protocol.ad.multiinterstitial.JerryInterstitialAd;
import com.meta.android.jerry.protocol.ad.multiinterstitial.JerryNativeToInterstitialAd;
import com.meta.android.jerry.protocol.ad.multisplash.JerryNativeToSplashAd;
import com.meta.android.jerry.protocol.ad.multisplash.JerrySplashAd;
import com.meta.android.jerry.protocol.ad.multivideo.JerryVideoAd;
import com.meta.android.jerry.protocol.ad.multivideo.multireward.JerryNativeToVideoAd;
import com.meta.android.jerry.protocol.ad.multivideo.multireward.JerrySplashToVideoAd;
import com.meta.android.jerry.protocol.ad.rawnative.JerryNativeAd;
import com.meta.android.jerry.wrapper.kuaishou.banner.KsNative2BannerAd;
import com.meta.android.jerry.wrapper.kuaishou.interstitial.KsJerryInterstitialAd;
import com.meta.android.jerry.wrapper.kuaishou.interstitial.KsNativeToInterstitialAd;
import com.meta.android.jerry.wrapper.kuaishou.splash.KsSplashAd;
import com.meta.android.jerry.wrapper.kuaishou.splash.SplashAd;
import com.meta.android.jerry.wrapper.kuaishou.videoad.FullVideoAd;
import com.meta.android.jerry.wrapper.kuaishou.videoad.KsJerryVideoAd;
import com.meta.android.jerry.wrapper.kuaishou.videoad.KsNativeToVideoAd;
import com.meta.android.sdk.common.log.LoggerHelper;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public final class KuaiShouWrapper implements Wrapper {

  /**
   * Written only by KuaiShouInitTask: true after a successful run, false after a failed one.
   */
  public final AtomicBoolean initialized = new AtomicBoolean(false);
  /**
   * Null until the init task succeeds; the get methods use it to choose between building an ad and
   * returning null.
   */
  public KsLoadManager loadManager;
  /**
   * Bound to the main Looper, so the posted init task runs on the main thread whatever thread
   * calls init.
   */
  public final Handler mainHandler = new Handler(Looper.getMainLooper());

  /**
   * Full-screen video is built as FullVideoAd, while getRewardVideoAd builds KsJerryVideoAd; both
   * share the same load manager.
   */
  @Override
  public JerryVideoAd getFullScreenVideoAd(AdInfo adInfo) {
    // Read once into a local so the null check and the constructor see the same value; the other
    // builders follow the same pattern.
    KsLoadManager loadManager = this.loadManager;
    JerryVideoAd ad;
    if (loadManager != null) {
      ad = new FullVideoAd(adInfo, loadManager);
    } else {
      ad = null;
    }
    return ad;
  }

  @Override
  public JerryInterstitialAd getInterstitialAd(AdInfo adInfo) {
    KsLoadManager loadManager = this.loadManager;
    JerryInterstitialAd ad;
    if (loadManager != null) {
      ad = new KsJerryInterstitialAd(adInfo, loadManager);
    } else {
      ad = null;
    }
    return ad;
  }

  @Override
  public JerryNativeToBannerAd getNativeToBannerAd(AdInfo adInfo) {
    KsLoadManager loadManager = this.loadManager;
    JerryNativeToBannerAd ad;
    if (loadManager != null) {
      ad = new KsNative2BannerAd(adInfo, loadManager);
    } else {
      ad = null;
    }
    return ad;
  }

  @Override
  public JerryNativeToInterstitialAd getNativeToInterstitialAd(AdInfo adInfo) {
    KsLoadManager loadManager = this.loadManager;
    JerryNativeToInterstitialAd ad;
    if (loadManager != null) {
      ad = new KsNativeToInterstitialAd(adInfo, loadManager);
    } else {
      ad = null;
    }
    return ad;
  }

  @Override
  public JerryNativeToSplashAd getNativeToSplashAd(AdInfo adInfo) {
    KsLoadManager loadManager = this.loadManager;
    JerryNativeToSplashAd ad;
    // This is the only builder that also rejects a null adInfo; the others pass it on unchecked.
    if (loadManager != null && adInfo != null) {
      ad = new KsSplashAd(adInfo, loadManager);
    } else {
      ad = null;
    }
    return ad;
  }

  @Override
  public JerryNativeToVideoAd getNativeToVideoAd(AdInfo adInfo) {
    KsLoadManager loadManager = this.loadManager;
    JerryNativeToVideoAd ad;
    if (loadManager != null) {
      ad = new KsNativeToVideoAd(adInfo, loadManager);
    } else {
      ad = null;
    }
    return ad;
  }

  @Override
  public JerryVideoAd getRewardVideoAd(AdInfo adInfo) {
    KsLoadManager loadManager = this.loadManager;
    JerryVideoAd ad;
    if (loadManager != null) {
      ad = new KsJerryVideoAd(adInfo, loadManager);
    } else {
      ad = null;
    }
    return ad;
  }

  /**
   * No splash-to-video ad is offered, even after init.
   */
  @Override
  public JerrySplashToVideoAd getSplashToVideoAd(AdInfo adInfo) {
    return null;
  }

  @Override
  public JerrySplashAd getSplashAd(AdInfo adInfo) {
    KsLoadManager loadManager = this.loadManager;
    JerrySplashAd ad;
    if (loadManager != null) {
      ad = new SplashAd(adInfo, loadManager);
    } else {
      ad = null;
    }
    return ad;
  }

  @Override
  public JerryBannerAd getBannerAd(AdInfo adInfo) {
    return null;
  }

  @Override
  public JerryNativeAd getNativeAd(AdInfo adInfo) {
    return null;
  }

  @Override
  public String id() {
    // Fixed identifier for this source, returned whatever the init state.
    return "kuaishou";
  }

  @Override
  public void init(Context context, String appId, InitCallback callback) {
    LoggerHelper.getInstance().d(TAG, "init", appId);
    // The flag is only set inside the posted task, so calls made before that task runs each post
    // another task. Each later task keeps the load manager the first successful one obtained.
    if (!this.initialized.get()) {
      // the SDK is initialised on the main thread
      this.mainHandler.post(new KuaiShouInitTask(this, context, appId, callback));

    } else if (callback != null) {
      // When already initialised, the callback is answered at once on the caller's thread instead
      // of being posted.
      callback.onInitFinished(this.initialized.get());
    }
  }

  @Override
  public boolean isInited() {
    return this.initialized.get();
  }

  @Override
  public void setCurrentContext(Context context) {
    new WeakReference<Context>(context);
  }

  /**
   * Log tag shared by this wrapper and KuaiShouInitTask.
   */
  public static final String TAG = "b";
}
