/*
 * Wraps the MBridge interstitial handler so it can be loaded and shown through the
 * JerryInterstitialAd contract. loadAd accepts only an Activity. It creates a new
 * InterstitialEventListener for each load that holds the caller's callbacks, creates the SDK
 * handler on first use and starts a preload. showAd then attaches the show listener and
 * ContextExtra to that same listener before calling show(). The inner listener records each SDK
 * event as timing fields on extraEventInfo and forwards it to the load callback, the ad event
 * listener and the multi-ad listener. loadAd must run first, because showAd rejects the call while
 * no listener exists.
 */
package ads.mobvista;

import android.app.Activity;
import android.content.Context;

import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.out.InterstitialListener;
import com.mbridge.msdk.out.MBInterstitialHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.meta.android.jerry.protocol.ContextExtra;
import com.meta.android.jerry.protocol.LoadCallback;
import com.meta.android.jerry.protocol.ad.AdEventListener;
import com.meta.android.jerry.protocol.ad.AdInfo;
import com.meta.android.jerry.protocol.ad.IMultiInterstitialAd;
import com.meta.android.jerry.protocol.ad.multiinterstitial.JerryInterstitialAd;
import com.meta.android.jerry.protocol.util.ActivityHolder;
import com.meta.android.sdk.common.log.LoggerHelper;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class MobvistaInterstitialAd extends JerryInterstitialAd {
  //插屏广告仅支持 activity 显示
  public MBInterstitialHandler interstitialHandler;
  /**
   * Set only in loadAd's Activity branch, together with interstitialHandler, so a non-null
   * listener implies a non-null handler; showAd uses its presence as the check that a load was
   * started.
   */
  public InterstitialEventListener eventListener;

  public MobvistaInterstitialAd(AdInfo adInfo) {
    super(adInfo);
  }

  @Override
  public boolean isAdReady() {
    // Returns true without consulting the handler; showAd does its own check for a started load.
    return true;
  }

  @Override
  public void loadAd(Context context, LoadCallback callback, AdEventListener adEventListener) {
    LoggerHelper.getInstance()
        .d("MobvistaInterstitialAd", "loadAd", adInfo);
    //只能activity 进行加载
    if (context instanceof Activity && getAdInfo() != null) {
      // 记录加载开始时间
      loadStartTime = System.currentTimeMillis();
      // A fresh listener per load resets the clicked flag and drops the show listener and
      // ContextExtra from any earlier show.
      eventListener = new InterstitialEventListener();
      // 缓存加载事件监听
      eventListener.eventListener = adEventListener;
      // 缓存加载回调
      eventListener.loadCallback = callback;
      // The SDK handler is created only on the first load of this ad object. Each load binds its
      // own listener to it before preload().
      if (interstitialHandler == null) {
        // 创建插屏广告加载对象
        Map<String, Object> loadId = new HashMap<>();
        loadId.put(MBridgeConstans.PLACEMENT_ID, "");
        loadId.put("unit_id", adInfo.getUnitId());
        // The handler is built with the first load's Activity as its context and kept, so later
        // loads reuse that same handler.
        interstitialHandler = new MBInterstitialHandler(context, loadId);
      }
      // 设置插屏广告监听
      interstitialHandler.setInterstitialListener(eventListener);
      // 加载广告
      interstitialHandler.preload();
      // 通知广告开始加载
      if (adEventListener != null) {
        // onAdLoad is reported once preload() returns; success or failure is reported separately
        // through the listener callbacks.
        adEventListener.onAdLoad(this);
      }
    } else {
      LoggerHelper.getInstance()
        .d("MobvistaInterstitialAd", "loadAd", "context is null or is not activity");
      // 不满足插屏广告加载条件，回调给业务层
      if (null != callback) {
        // Both the callback and the event listener hear the rejection, each only if non-null, with
        // 10008 as the event error code; no load time is recorded because loadStartTime is set
        // only in the Activity branch.
        callback.onLoadFail("param error");
      }
      if (null != adEventListener) {
        adEventListener.onAdLoadError(this, 10008,
          "param error");
      }
    }
  }

  @Override
  public void showAd(IMultiInterstitialAd.IMultiInterstitialAdListener multiInterstitialAdListener,
                     ContextExtra contextExtra) {
    LoggerHelper.getInstance()
        .d("MobvistaInterstitialAd", "showAd", this);

    // Measures the gap between the last load result and this show request; onAdLoadedTime is set
    // by both the success and the failure callbacks.
    extraEventInfo.setInvokeShowTime(System.currentTimeMillis() - onAdLoadedTime);
    if (eventListener != null && eventListener.eventListener != null) {
      eventListener.eventListener.onAppInvokeShow(this, contextExtra);
    }
    // onAppInvokeShow above is reported even when the show is then rejected here with code 10001
    // because no load reached the Activity branch.
    if (eventListener == null) {
      multiInterstitialAdListener.onShowError(10001, "ad not ready");
      return;
    }
    //显示时初始化当前activity
    if (ActivityHolder.getInstance().getCurrentContext() != null) {
      WeakReference activityWeakReference =
        new WeakReference<>(ActivityHolder.getInstance().getCurrentContext());
      LoggerHelper.getInstance()
          .d("MobvistaInterstitialAd", "activityWeakReference", activityWeakReference);
      MBridgeSDKFactory.getMBridgeSDK().updateDialogWeakActivity(activityWeakReference);
    }
    // 缓存回调
    eventListener.multiListener = multiInterstitialAdListener;
    // These fields are set before show() so the show, click and close callbacks can reach this
    // call's listener and ContextExtra.
    eventListener.contextExtra = contextExtra;
    // 显示广告
    interstitialHandler.show();
  }

  @Override
  public boolean needActivityContext() {
    return true;
  }


  /**
   * 广告加载及展示监听
   */
  public class InterstitialEventListener implements InterstitialListener {
    // 是否已经发送点击事件
    public boolean clicked = false;
    // 外部事件回调
    public AdEventListener eventListener;
    // 外部加载回调事件
    public LoadCallback loadCallback;
    // Adpter分发的多广告监听
    public IMultiInterstitialAd.IMultiInterstitialAdListener multiListener;
    // 展示时外部传递的参数
    public ContextExtra contextExtra;

    @Override
    public void onInterstitialLoadSuccess(MBridgeIds mBridgeIds) {
      LoggerHelper.getInstance()
          .d("MobvistaInterstitialAd", "onVideoLoadSuccess");
      // Stores the load-result time that later gaps are measured from; a preload started at 1,000
      // ms that succeeds at 1,800 ms records a load time of 800.
      onAdLoadedTime = System.currentTimeMillis();
      extraEventInfo.setLoadSuccessTime(onAdLoadedTime - loadStartTime);
      if (loadCallback != null) {
        loadCallback.onLoadSuccess();
      }
      if (eventListener != null) {
        eventListener.onAdLoadSuccess(MobvistaInterstitialAd.this);
      }
    }

    @Override
    public void onInterstitialLoadFail(MBridgeIds mBridgeIds, String message) {
      LoggerHelper.getInstance()
          .d("MobvistaInterstitialAd", "onVideoLoadFail->errorMsg:", message);

      // Failure also updates onAdLoadedTime, so a later showAd measures its gap from the failure.
      onAdLoadedTime = System.currentTimeMillis();
      extraEventInfo.setLoadFailedTime(onAdLoadedTime - loadStartTime);

      if (loadCallback != null) {
        loadCallback.onLoadFail(message);
      }
      if (eventListener != null) {
        // Failures are forwarded with error code 0 and the SDK's message.
        eventListener.onAdLoadError(MobvistaInterstitialAd.this, 0, message);
      }
    }

    @Override
    public void onInterstitialShowSuccess(MBridgeIds mBridgeIds) {
      LoggerHelper.getInstance()
        .d("MobvistaInterstitialAd", "onAdShow", adInfo);
      onAdShowTime = System.currentTimeMillis();
      // The show gap counts from the last load result: loaded at 5,000 ms and shown at 6,200 ms
      // gives 1,200.
      extraEventInfo.setShowTimeGap(onAdShowTime - onAdLoadedTime);
      if (multiListener != null) {
        multiListener.onShow(getAdEventInfo());
      }
      if (eventListener != null) {
        eventListener.onShow(MobvistaInterstitialAd.this, contextExtra);
      }
    }

    @Override
    public void onInterstitialShowFail(MBridgeIds mBridgeIds, String message) {
      LoggerHelper.getInstance()
        .d("MobvistaInterstitialAd", "onShowFail", message, adInfo);
      extraEventInfo.setShowErrorTimeGap(System.currentTimeMillis() - onAdLoadedTime);

      if (multiListener != null) {
        multiListener.onShowError(0, message);
      }
      if (eventListener != null) {
        eventListener.onShowError(MobvistaInterstitialAd.this, 0, message, contextExtra);
      }
    }

    @Override
    public void onInterstitialAdClick(MBridgeIds mBridgeIds) {
      LoggerHelper.getInstance().d("MobvistaInterstitialAd", "onVideoAdClicked");
      extraEventInfo.setClickTimeGap(System.currentTimeMillis() - onAdShowTime);
      if (multiListener != null) {
        multiListener.onShowClick();
      }
      // Every click reaches the multi listener, but only the first reaches the event listener;
      // clicked lives on this listener, which each load replaces, so a new load resets it.
      if (!clicked) {
        clicked = true;
        if (eventListener != null) {
          eventListener.onShowClick(MobvistaInterstitialAd.this, contextExtra);
        }
      }
    }


    @Override
    public void onInterstitialClosed(MBridgeIds mBridgeIds) {
      LoggerHelper.getInstance()
          .d("MobvistaInterstitialAd", "onAdClose", adInfo);
      // The close gap is measured from the show time, not the load time.
      extraEventInfo.setShowCloseTimeGap(System.currentTimeMillis() - onAdShowTime);
      if (multiListener != null) {
        multiListener.onShowClose();
      }
      if (eventListener != null) {
        eventListener.onShowClose(MobvistaInterstitialAd.this, contextExtra);
      }
    }
  }
}
