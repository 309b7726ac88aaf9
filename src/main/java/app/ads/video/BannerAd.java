/*
 * Loads and shows one banner ad through the external ad SDK and relays its load and interaction
 * events to the ad framework's callbacks. loadAd checks its inputs, sizes the banner from the
 * screen and sends a request whose result comes back to LoadListener. LoadListener keeps the
 * loaded banner in the bannerAd field and sets its refresh period. showAd places that banner in
 * the caller's container and attaches an InteractionListener that reports shows, refreshes, clicks
 * and closes. The load, show and click timestamps shared by the inner listeners feed the timing
 * gaps recorded in extraEventInfo.
 */
package app.ads.video;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.util.TypedValue;
import android.view.ViewGroup;

import ads.manager.listener.BannerAdListener2;

import androidx.annotation.Nullable;

import com.meta.android.bobtail.BobtailApi;
import com.meta.android.bobtail.ads.api.ad.IBannerAd;
import com.meta.android.bobtail.ads.api.base.IBaseAdInfo;
import com.meta.android.bobtail.ads.api.listener.IAdInteractionListener;
import com.meta.android.bobtail.ads.api.param.AdRequestParam;
import com.meta.android.jerry.protocol.ContextExtra;
import com.meta.android.jerry.protocol.LoadCallback;
import com.meta.android.jerry.protocol.ad.AdEventListener;
import com.meta.android.jerry.protocol.ad.AdInfo;
import com.meta.android.jerry.protocol.ad.IMultiBannerAd;
import com.meta.android.jerry.protocol.ad.multibanner.JerryBannerAd;
import com.meta.android.jerry.protocol.base.MetaApp;
import com.meta.android.sdk.common.log.LoggerHelper;

import java.util.HashSet;
import java.util.Set;

public class BannerAd extends JerryBannerAd {
    public static final String TAG = BannerAd.class.getSimpleName();

    public AdEventListener eventListener;

    public LoadListener loadListener;
    public InteractionListener interactionListener;
    public IBannerAd bannerAd;
    /**
     * Default refresh period; each loadAd replaces it with the ad info's value, which LoadListener
     * then range-checks.
     */
    public int refreshInterval = 30;
    public ContextExtra contextExtra;

    public BannerAd(AdInfo adInfo) {
        super(adInfo);
    }

    @Override
    public boolean isAdReady() {
        return false;
    }

    @Override
    public void loadAd(Context context, LoadCallback loadCallback, AdEventListener adEventListener) {
        LoggerHelper.getInstance().d(TAG, "loadAd", context, adInfo);
        // A non-Activity context fails here because the SDK's loadBannerAd call below needs an
        // Activity. The event listener gets code 0 even when the actual cause is a null adInfo or
        // callback.
        if (context == null || adInfo == null || loadCallback == null || !(context instanceof Activity)) {
            if (loadCallback != null) {
                loadCallback.onLoadFail("param error");
            }
            if (adEventListener != null) {
                adEventListener.onAdLoadError(this, 0, "need activity");
            }
            LoggerHelper.getInstance().d(TAG, "load param error");
            return;
        }
        // One LoadListener serves every load on this instance, so callbacks from earlier loads
        // stay in its set.
        if (loadListener == null) {
            loadListener = new LoadListener();
        }
        refreshInterval = adInfo.getRefreshInterval();
        // The set holds each callback at most once. Nothing removes them, so a later load result
        // also reaches callbacks added by earlier loads.
        loadListener.loadCallbacks.add(loadCallback);
        // The load success and failure durations are both measured from this start time.
        loadStartTime = System.currentTimeMillis();
        eventListener = adEventListener;

        Point expressViewAcceptedSize = new Point();
        expressViewAcceptedSize.x = 0;
        expressViewAcceptedSize.y = 0;
        // The requested size stays 0 x 0 outside portrait. In portrait, with widthPixels 1080 and
        // density 3, 10dp is 30px, plus 1 gives 31, so x = 1049 and y = 1080 * 0.75 = 810.
        if (context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT) {
            int mScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
            expressViewAcceptedSize.x =
                    mScreenWidth - (int) (TypedValue
                            .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources()
                                    .getDisplayMetrics()) + 1);
            expressViewAcceptedSize.y = (int) (mScreenWidth * 0.75);
        }

        AdRequestParam.Builder builder = new AdRequestParam.Builder();
        if (MetaApp.getUid() != null) {
            builder.setUid(MetaApp.getUid());
        }
        if (adInfo != null) {
            builder.setUnitId(adInfo.getUnitId());
        }
        builder.setExpressViewAcceptedSize(expressViewAcceptedSize.x, expressViewAcceptedSize.y);
        // The result arrives later through loadListener, so the onAdLoad call below fires when the
        // request is sent, before any success or error.
        BobtailApi.get().getRequestManager().loadBannerAd((Activity) context, builder.build(), loadListener);
        if (adEventListener != null) {
            adEventListener.onAdLoad(this);
        }
    }

    @Override
    public void showAd(ViewGroup viewGroup,
                       IMultiBannerAd.IMultiBannerAdListener multiBannerAdListener, ContextExtra contextExtra) {
        // Stored before the checks so that later interaction events carry this context even when
        // this show fails.
        this.contextExtra = contextExtra;
        // Code 10008 means no container was given and 10001 means no banner has loaded yet. Both
        // cases return before any listener is attached.
        if (viewGroup == null) {
            ((BannerAdListener2) multiBannerAdListener).onShowError(10008, "param error");
            LoggerHelper.getInstance().d(TAG, "Solvario banner showAd", "param error");
            return;
        }
        if (this.bannerAd == null) {
            BannerAdListener2 bannerAdListener2 = (BannerAdListener2) multiBannerAdListener;
            bannerAdListener2.onShowError(10001, "ad not ready");
            return;
        }
        // Each show creates a new InteractionListener, so its first-show flag starts over and the
        // first onAdShow after this call counts as a new show.
        interactionListener = new InteractionListener();
        interactionListener.callback = multiBannerAdListener;
        if (bannerAd != null) {
            bannerAd.setInteractionListener(interactionListener);
            // The game from contextExtra becomes the banner's package name, or "unKnow" when no
            // context extra was given.
            String packageName = "unKnow";
            if (contextExtra != null) {
                packageName = contextExtra.getGame();
            }
            bannerAd.setPackageName(packageName);
            // Existing children are removed so the container holds only this banner's view. If the
            // banner has no view, the container is left unchanged.
            if (bannerAd.getBannerView() != null) {
                viewGroup.removeAllViews();
                viewGroup.addView(bannerAd.getBannerView());
            }
        } else {
            interactionListener.onAdShowError(10000, "ad not ready");
        }
        // Records the time from load success until the app asked to show the ad.
        extraEventInfo.setInvokeShowTime(System.currentTimeMillis() - onAdLoadedTime);
        if (eventListener != null) {
            eventListener.onAppInvokeShow(this, contextExtra);
        }
    }

    @Override
    public boolean needActivityContext() {
        return true;
    }

    /**
     * Receives the SDK's load result for this ad and passes it on to every stored LoadCallback and
     * to the event listener.
     */
    public class LoadListener implements IBannerAd.BannerLoadAdListener {
        public final Set<LoadCallback> loadCallbacks = new HashSet<>();

        public boolean loaded;

        @Override
        public void onAdLoaded(@Nullable IBaseAdInfo iBaseAdInfo) {
            final IBannerAd bannerAd = (IBannerAd) iBaseAdInfo;
            LoggerHelper.getInstance().d(TAG, "onAdLoaded", adInfo.getProvider(), adInfo.getUnitId());
            // A success with a null ad is handled as load error 10005.
            if (bannerAd == null) {
                onError(10005, "ad load fail");
            } else {
                loaded = true;
                BannerAd.this.bannerAd = bannerAd;
                onAdLoadedTime = System.currentTimeMillis();
                int refreshTime = refreshInterval;
                if (BannerAd.this.bannerAd != null) {
                    // Only periods from 30 to 120 inclusive are used. For example 45 stays 45,
                    // while 20, 0 or 150 become 60.
                    if (refreshTime >= 30 && refreshTime <= 120) {
                        BannerAd.this.bannerAd.setRefresh(refreshTime);
                    } else {
                        BannerAd.this.bannerAd.setRefresh(60);
                    }
                }

                extraEventInfo.setLoadSuccessTime(onAdLoadedTime - loadStartTime);
                if (loadCallbacks.size() > 0) {
                    for (LoadCallback loadCallback : loadCallbacks) {
                        loadCallback.onLoadSuccess();
                    }
                }

                if (eventListener != null) {
                    eventListener.onAdLoadSuccess(BannerAd.this);
                }
            }
        }

        @Override
        public void onError(int code, String msg) {
            LoggerHelper.getInstance().d(TAG, "onError", adInfo.getProvider(), adInfo.getUnitId(), msg);
            loaded = false;
            // The failure time is also stored in onAdLoadedTime, so a later show gap is measured
            // from the failure.
            onAdLoadedTime = System.currentTimeMillis();
            extraEventInfo.setLoadFailedTime(onAdLoadedTime - loadStartTime);
            if (loadCallbacks.size() > 0) {
                for (LoadCallback loadCallback : loadCallbacks) {
                    loadCallback.onLoadFail(msg);
                }
            }

            if (eventListener != null) {
                eventListener.onAdLoadError(BannerAd.this, code, msg);
            }
        }
    }

    /**
     * Turns the SDK's banner show, click and close events into calls on the show callback and the
     * framework event listener. Both targets may be null and are skipped when they are.
     */
    public class InteractionListener implements IAdInteractionListener.IBannerAdInteractionListener {

        public IMultiBannerAd.IMultiBannerAdListener callback;
        public boolean shownOnce = false;

        @Override
        public void onAdShow() {
            LoggerHelper.getInstance().d(TAG, "onShow");

            // The previous show time is kept because each refresh after the first records its gap
            // from that earlier show.
            long lastShowTime = onAdShowTime;
            onAdShowTime = System.currentTimeMillis();
            // The first show reports onShow and measures from load time. Loaded at 1000 and shown
            // at 1500 gives a gap of 500. A refresh at 31500 then gives a gap of 30000.
            if (!shownOnce) {
                shownOnce = true;
                extraEventInfo.setShowTimeGap(onAdShowTime - onAdLoadedTime);
                if (callback != null) {
                    callback.onShow(getAdEventInfo());
                }
                if (eventListener != null) {
                    eventListener.onShow(BannerAd.this, contextExtra);
                }
            } else {
                extraEventInfo.setShowTimeGap(onAdShowTime - lastShowTime);
            }
            // Refresh events fire on every show, including the first, so the first show produces
            // both onShow and onRefreshShow.
            if (callback != null) {
                callback.onRefreshShow(getAdEventInfo());
            }
            if (eventListener != null) {
                eventListener.onBannerRefreshShow(BannerAd.this, contextExtra);
            }
        }

        @Override
        public void onAdClicked() {
            LoggerHelper.getInstance().d(TAG, "onClicked");

            // Click and close gaps are measured from the most recent show or refresh, not from the
            // first show.
            extraEventInfo.setClickTimeGap(System.currentTimeMillis() - onAdShowTime);
            if (callback != null) {
                callback.onShowClick();
            }
            if (eventListener != null) {
                eventListener.onShowClick(BannerAd.this, contextExtra);
            }
        }


        @Override
        public void onAdClose() {
            LoggerHelper.getInstance().d(TAG, "onAdClose");

            extraEventInfo.setShowCloseTimeGap(System.currentTimeMillis() - onAdShowTime);
            if (callback != null) {
                callback.onShowClose();
            }
            if (eventListener != null) {
                eventListener.onShowClose(BannerAd.this, contextExtra);
            }
        }

        @Override
        public void onAdShowError(int code, String msg) {
            LoggerHelper.getInstance().d(TAG, "onAdShowError", code, msg);
            if (callback != null) {
                callback.onShowError(code, msg);
            }
            if (eventListener != null) {
                eventListener.onShowError(BannerAd.this, code, msg, contextExtra);
            }
        }
    }
}
