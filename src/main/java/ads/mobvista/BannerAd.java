/*
 * Adapts an SDK banner view to the Jerry banner-ad contract. loadAd checks that the context is an
 * Activity, builds a BannerListener and an MBBannerView sized from the AdInfo, and starts the
 * load. showAd later attaches that view to a caller's container, points SDK dialogs and lifecycle
 * callbacks at the current activity, and gives the listener the multi-banner listener.
 * BannerListener turns SDK callbacks into timings in the inherited extraEventInfo and into events
 * for up to three receivers: the load callback, the ad event listener and, once shown, the
 * multi-banner listener. bannerView and activityRef are public because BannerLifecycleCallbacks
 * reads and clears them.
 */
package ads.mobvista;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mbridge.msdk.out.BannerAdListener;
import com.mbridge.msdk.out.BannerSize;
import com.mbridge.msdk.out.MBBannerView;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.meta.android.jerry.protocol.ContextExtra;
import com.meta.android.jerry.protocol.LoadCallback;
import com.meta.android.jerry.protocol.ad.AdEventListener;
import com.meta.android.jerry.protocol.ad.AdInfo;
import com.meta.android.jerry.protocol.ad.IMultiBannerAd;
import com.meta.android.jerry.protocol.ad.multibanner.JerryBannerAd;
import com.meta.android.jerry.protocol.util.ActivityHolder;
import com.meta.android.jerry.protocol.util.ActivityLifecycleCallbacksAdapter;
import com.meta.android.sdk.common.log.LoggerHelper;
import com.meta.android.sdk.common.util.DisplayUtil;

import java.lang.ref.WeakReference;

public class BannerAd extends JerryBannerAd {
    /**
     * Created fresh by each loadAd that passes validation; set to null when the banner closes or
     * the lifecycle callbacks release it, which also makes isAdReady false.
     */
    public MBBannerView bannerView;
    public BannerListener listener;
    /**
     * Activity the view belongs to: the load context at first, then replaced in showAd by the
     * current activity when ActivityHolder has one; BannerLifecycleCallbacks compares paused and
     * resumed activities against it.
     */
    public WeakReference<Activity> activityRef;

    @Override
    public boolean needActivityContext() {
        // loadAd rejects any context that is not an Activity, since the MBBannerView is built from
        // it.
        return true;
    }


    public BannerAd(AdInfo adInfo) {
        super(adInfo);
    }

    @Override
    public boolean isAdReady() {
        // True as soon as loadAd has built the view and listener, without waiting for
        // onLoadSuccessed; showAd requests another load if that success has not come yet.
        return (bannerView != null && listener != null);
    }

    @Override
    public void loadAd(Context context, LoadCallback loadCallback, AdEventListener adEventListener) {
        LoggerHelper.getInstance().d("MobvistaBannerAd", "loadAd", this.adInfo);
        // A null or non-Activity context, or missing AdInfo, fails through both receivers before
        // any field changes, so an earlier view and listener stay in place.
        if (context == null || !(context instanceof Activity) || getAdInfo() == null) {
            LoggerHelper.getInstance().d("MobvistaBannerAd", "loadAd", "context is null or is not activity");
            if (loadCallback != null) {
                loadCallback.onLoadFail("param error");
            }
            if (adEventListener != null) {
                adEventListener.onAdLoadError(this, 10008, "param error");
            }
            return;
        }

        // for reference.
        activityRef = new WeakReference<>((Activity) context);

        // Start point for the load-success and load-failure durations computed in BannerListener.
        loadStartTime = System.currentTimeMillis();
        // A new listener per load resets the clicked and loaded flags and drops any multi-banner
        // listener from an earlier show.
        listener = new BannerListener();
        listener.adEventListener = adEventListener;
        listener.loadCallback = loadCallback;

        bannerView = new MBBannerView(context);
        BannerSize bannerSize = null;
        // The ad unit's own width and height from AdInfo set the banner size used both by the SDK
        // and, through DisplayUtil.dp2px, by the layout params.
        if (this.adInfo != null) {
            bannerSize = new BannerSize(
                    5,
                    this.adInfo.getWidth(),
                    this.adInfo.getHeight());
        } else {
            bannerSize = new BannerSize(
                    4, 320, 50);
        }

        //适配dpi
        bannerView.setLayoutParams(new FrameLayout.LayoutParams(
                DisplayUtil.dp2px(context, bannerSize.getWidth()),
                DisplayUtil.dp2px(context, bannerSize.getHeight())
        ));

        // init banner ad view.
        bannerView.init(bannerSize, "", this.adInfo.getUnitId());
        // A close by the user arrives as onCloseBanner, which releases the view.
        bannerView.setAllowShowCloseBtn(true);
        // set listener.
        bannerView.setBannerAdListener(listener);

        // Only intervals from 11 to 179 are kept; anything else, including 0 or a negative value,
        // becomes 60. For example 30 stays 30, while 10 and 180 both become 60.
        int currRefreshInterval = getAdInfo().getRefreshInterval();
        if (currRefreshInterval >= 180 || currRefreshInterval <= 10) {
            currRefreshInterval = 60;
        }
        if (null != bannerView) {
            // 设置banner广告刷新时间
            bannerView.setRefreshTime(currRefreshInterval);
        }
        // load ad.
        bannerView.load();

        // Signals only that a load was requested; success or failure arrives later through
        // BannerListener.
        if (adEventListener != null) {
            adEventListener.onAdLoad(this);
        }
    }

    @Override
    public void showAd(ViewGroup container, IMultiBannerAd.IMultiBannerAdListener multiAdListener, ContextExtra ext) {
        LoggerHelper.getInstance().d("MobvistaBannerAd", "showAd", this);
        // Gap between the latest load result and this show request.
        extraEventInfo.setInvokeShowTime(System.currentTimeMillis() - onAdLoadedTime);
        // The app's show request is reported before readiness is checked, so it is sent even when
        // the show then fails.
        if (listener != null && listener.adEventListener != null) {
            listener.adEventListener.onAppInvokeShow(BannerAd.this, ext);
        }
        // Same test as isAdReady; once a close has released the view, this fails with the
        // not-ready error.
        boolean res = bannerView != null && listener != null;

        if (!res || container == null) {
            if (multiAdListener != null) {
                multiAdListener.onShowError(10001, "ad not ready");
            }
            return;
        }
        // point the SDK's dialogs at the current activity
        if (ActivityHolder.getInstance().getCurrentContext() != null) {
            // Refreshed from ActivityHolder so SDK dialogs and the lifecycle callbacks below
            // follow the activity that shows the banner, which may differ from the one used to
            // load.
            activityRef = new WeakReference<>(ActivityHolder.getInstance().getCurrentContext());
            LoggerHelper.getInstance().d("MobvistaBannerAd", "activityWeakReference", activityRef);
            MBridgeSDKFactory.getMBridgeSDK().updateDialogWeakActivity(activityRef);
        }

        // Each show that gets this far registers a new BannerLifecycleCallbacks on the
        // Application, bound to this activity, so the view pauses and resumes with it.
        if (activityRef != null && activityRef.get() != null && activityRef.get().getApplication() != null) {
            //注册生命周期感知
            ActivityLifecycleCallbacksAdapter mActivityLifecycleCallbacks = new BannerLifecycleCallbacks(this);
            mActivityLifecycleCallbacks.setActivity(activityRef.get());
            activityRef.get().getApplication().registerActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
        }

        // Set only now, so load failures before the first show do not reach the multi-banner
        // listener, while later failures and every impression, click and close do.
        listener.bannerListener = multiAdListener;
        listener.contextExtra = ext;

        // The container is emptied first so the banner is its only child.
        container.removeAllViews();
        container.addView(bannerView);
        // If onLoadSuccessed has not fired for this listener yet, another load is requested now
        // that the view is attached.
        if (!listener.loaded) {
            bannerView.load();
        }
    }

    /**
     * Per-load bridge from SDK banner callbacks to the Jerry receivers; its flags and receivers
     * last only as long as the load that created it.
     */
    public class BannerListener implements BannerAdListener {
        public boolean clicked = false;
        public boolean loaded = false;

        public AdEventListener adEventListener;
        public LoadCallback loadCallback;

        public IMultiBannerAd.IMultiBannerAdListener bannerListener;
        public ContextExtra contextExtra;

        @Override
        public void onLoadFailed(MBridgeIds mbridgeIds, String errorMsg) {
            // You can get the error message for load failed
            LoggerHelper.getInstance().d("MobvistaBannerAd", "onLoadFailed message: ", errorMsg);
            // Set on failure as well, so the show-request gap in showAd is measured from whichever
            // load result came last.
            onAdLoadedTime = System.currentTimeMillis();
            extraEventInfo.setLoadFailedTime(onAdLoadedTime - loadStartTime);

            // The ad event listener gets error code 0 with the SDK's message, and so does the
            // multi-banner listener below.
            if (adEventListener != null) {
                // onAdLoadError
                adEventListener.onAdLoadError(BannerAd.this, 0, errorMsg);
            }

            if (loadCallback != null) {
                loadCallback.onLoadFail(errorMsg);
            }

            if (bannerListener != null) {
                bannerListener.onShowError(0, errorMsg);
            }
        }

        @Override
        public void onLoadSuccessed(MBridgeIds mbridgeIds) {
            LoggerHelper.getInstance().d("MobvistaBannerAd", "onLoadSuccessed", adInfo.getProvider(), adInfo.getUnitId());
            onAdLoadedTime = System.currentTimeMillis();
            extraEventInfo.setLoadSuccessTime(onAdLoadedTime - loadStartTime);
            // Read by showAd to decide whether another load is needed.
            loaded = true;

            if (loadCallback != null) {
                loadCallback.onLoadSuccess();
            }
            if (adEventListener != null) {
                adEventListener.onAdLoadSuccess(BannerAd.this);
            }
        }

        @Override
        public void onLogImpression(MBridgeIds mbridgeIds) {
            LoggerHelper.getInstance().d("MobvistaBannerAd", "onAdShow", adInfo);
            onAdShowTime = System.currentTimeMillis();
            // Gap between the latest load result and this impression; with refreshes, each
            // impression overwrites it.
            extraEventInfo.setShowTimeGap(onAdShowTime - onAdLoadedTime);

            // onAdImpression
            if (bannerListener != null) {
                // Every impression reaches both receivers twice, first as a show and then as a
                // refresh show.
                bannerListener.onShow(getAdEventInfo());
            }
            if (adEventListener != null) {
                adEventListener.onShow(BannerAd.this, contextExtra);
            }

            // 目前不清楚是refresh show还是show
            if (bannerListener != null) {
                bannerListener.onRefreshShow(getAdEventInfo());
            }
            if (adEventListener != null) {
                adEventListener.onBannerRefreshShow(BannerAd.this, contextExtra);
            }

        }

        @Override
        public void onClick(MBridgeIds mbridgeIds) {
            LoggerHelper.getInstance().d("MobvistaBannerAd", "onClick");
            // Measured from the latest impression.
            extraEventInfo.setClickTimeGap(System.currentTimeMillis() - onAdShowTime);
            // onAdClicked
            if (bannerListener != null) {
                // The multi-banner listener gets every click, while the ad event listener below
                // gets only the first click of this load.
                bannerListener.onShowClick();
            }
            if (!clicked) {
                clicked = true;
                if (adEventListener != null) {
                    adEventListener.onShowClick(BannerAd.this, contextExtra);
                }
            }
        }

        @Override
        public void onLeaveApp(MBridgeIds mbridgeIds) {
            LoggerHelper.getInstance().d("MobvistaBannerAd", "onLeaveApp");
        }

        @Override
        public void showFullScreen(MBridgeIds mbridgeIds) {
        }

        @Override
        public void closeFullScreen(MBridgeIds mbridgeIds) {
        }

        @Override
        public void onCloseBanner(MBridgeIds mbridgeIds) {
            LoggerHelper.getInstance().d("MobvistaBannerAd", "onAdClose", adInfo);
            extraEventInfo.setShowCloseTimeGap(System.currentTimeMillis() - onAdShowTime);
            if (bannerListener != null) {
                bannerListener.onShowClose();
            }
            if (adEventListener != null) {
                adEventListener.onShowClose(BannerAd.this, contextExtra);
            }

            // Releasing and clearing the shared view makes isAdReady false, makes a later showAd
            // fail as not ready, and makes the lifecycle callbacks skip pause and resume.
            if (bannerView != null) {
                bannerView.release();
                bannerView = null;
            }
        }
    }

}
