/*
 * Presents a Kuaishou raw native ad as a banner by laying out a KsNative2BannerView, with no
 * separate render step. loadAd stores the event listener and, when given an Activity, a weak
 * reference to it, then hands loading to rawAd. showAd checks readiness, wires the banner listener
 * into rawAd's interaction listener and posts a BannerShowTask to refreshHandler. When
 * refreshHandler gets a message, it checks that the banner is really on screen. If it is, it
 * either rebinds the still-loaded ad or reloads it and schedules another check.
 */
package com.meta.android.jerry.wrapper.kuaishou.banner;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.kwad.sdk.api.KsLoadManager;
import com.meta.android.jerry.protocol.ContextExtra;
import com.meta.android.jerry.protocol.LoadCallback;
import com.meta.android.jerry.protocol.ad.AdEventListener;
import com.meta.android.jerry.protocol.ad.AdInfo;
import com.meta.android.jerry.protocol.ad.IMultiBannerAd;
import com.meta.android.jerry.protocol.ad.multibanner.JerryNativeToBannerAd;
import com.meta.android.jerry.protocol.util.ActivityHolder;
import com.meta.android.jerry.wrapper.kuaishou.nativead.native2banner.KsNative2BannerView;
import com.meta.android.jerry.wrapper.kuaishou.nativead.rawnative.KsRawNativeAd;
import com.meta.android.sdk.common.log.LoggerHelper;

import ads.manager.listener.BannerAdListener2;

import java.lang.ref.WeakReference;

/**
 * The listener passed to showAd is cast to BannerAdListener2 on every error path, so callers must
 * pass that type.
 */
public class KsNative2BannerAd extends JerryNativeToBannerAd {
    public final KsRawNativeAd rawAd;
    public KsRawNativeAd.InteractionListener rawAdListener;
    public KsNative2BannerView bannerView;
    public ContextExtra contextExtra;
    public IMultiBannerAd.IMultiBannerAdListener listener;
    /**
     * Read only by refreshHandler: while true, a message never rebinds or reloads.
     */
    public boolean paused = false;
    /**
     * Set only in loadAd, and only for an Activity context. It is weak so this ad does not keep
     * the Activity from being collected.
     */
    public WeakReference<Activity> activityRef;
    public AdEventListener adEventListener;
    public boolean refreshEnabled = true;
    /**
     * Runs on the main looper, so the view and visibility checks below run on the UI thread.
     */
    public final Handler refreshHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            LoggerHelper.getInstance().d("KsNative2BannerAd", "showBannerAd handleMessage", paused, rawAd.adLoaded);
            //如果没焦点就不刷新了，有焦点才进行下次刷新
            boolean hideAd = true;
            if (bannerView != null && activityRef != null
                && activityRef.get() != null) {
                View view = bannerView;
                Context context = activityRef.get();
                if (view == null) {
                    hideAd = true;
                } else {
                    Rect rect = new Rect();
                    // The return value tells whether any part of the view is visible. The rect is
                    // filled with that visible part in the view's own coordinates.
                    boolean localVisibleRect = view.getLocalVisibleRect(rect);

                    WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                    DisplayMetrics dm = new DisplayMetrics();
                    windowManager.getDefaultDisplay().getMetrics(dm);

                    if (view.getVisibility() != View.VISIBLE || view.getWindowVisibility() != View.VISIBLE) {
                        hideAd = true;
                    } else {
                        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                        if (!pm.isScreenOn() || !localVisibleRect) {
                            hideAd = true;
                        } else {
                            // Hidden when the visible part covers half or less of the measured
                            // size, in integer maths. For example, a 1080x160 view has 172800 px;
                            // a 1080x80 visible rect (86400) is ≤ 86400, so the ad counts as
                            // hidden.
                            if (rect.width() * rect.height() <= view.getMeasuredWidth() * view.getMeasuredHeight() / 2) {
                                hideAd = true;
                            } else {
                                hideAd = false;
                                // The area clipped away already, e.g. 1080x160 measured with
                                // 1080x120 visible gives 172800 - 129600 = 43200.
                                long area = view.getMeasuredHeight() * view.getMeasuredWidth() - rect.width() * rect.height();
                                View currentView = view;
                                // 逐级检查父容器是否可见，以及后面的兄弟view是否遮挡住一半以上
                                while (!hideAd && currentView.getParent() instanceof ViewGroup) {
                                    ViewGroup viewGroupParent = (ViewGroup) currentView.getParent();
                                    if (viewGroupParent.getVisibility() != View.VISIBLE) {
                                        hideAd = true;
                                        break;
                                    }

                                    // Finds currentView's index in its parent. If it is not found,
                                    // the index ends at getChildCount and no siblings are checked.
                                    int nStartIndex = 0;
                                    while (nStartIndex < viewGroupParent.getChildCount()
                                        && viewGroupParent.getChildAt(nStartIndex) != currentView) {
                                        nStartIndex++;
                                    }
                                    // Only siblings after currentView are checked, since they are
                                    // drawn over it. Each sibling is tested on its own, and
                                    // overlaps from different siblings are not added together.
                                    while (++nStartIndex < viewGroupParent.getChildCount()) {
                                        View bottomView = viewGroupParent.getChildAt(nStartIndex);
                                        if (bottomView.getVisibility() != View.VISIBLE) {
                                            continue;
                                        }
                                        Rect currentRect = new Rect();
                                        view.getGlobalVisibleRect(currentRect);
                                        Rect bottomRect = new Rect();
                                        bottomView.getGlobalVisibleRect(bottomRect);
                                        // intersect shrinks bottomRect to the overlap with the
                                        // banner's global visible rect and returns false if there
                                        // is none.
                                        if (bottomRect.intersect(currentRect)) {
                                            // Overlap plus the clipped area must reach half of the
                                            // global visible area. For example, with area 43200
                                            // and a visible 1080x120 (half = 64800), a 1080x20
                                            // overlap gives 21600 + 43200 = 64800, so the ad is
                                            // hidden.
                                            if (bottomRect.width() * bottomRect.height() + area
                                                >= currentRect.width() * currentRect.height() / 2) {
                                                hideAd = true;
                                                break;
                                            }
                                        }
                                    }

                                    currentView = viewGroupParent;
                                }
                            }
                        }
                    }
                }
            }
            LoggerHelper.getInstance().d("KsNative2BannerAd", "showBannerAd isHideAd", hideAd);
            // A refresh also needs the banner itself to be VISIBLE; otherwise the message is only
            // logged.
            if (!paused && bannerView != null
                && rawAd != null && bannerView.getVisibility() == View.VISIBLE
                && !hideAd) {
                //判断原生广告还能不能用
                //如果能用，刷新bannerview
                if (rawAd.adLoaded) {
                    // Rebinding the loaded ad redraws the banner in place. This branch schedules
                    // no further message here.
                    bannerView.bindAd(KsNative2BannerAd.this);
                } else {
                    //如果不能用了，重新加载
                    rawAd.reloadAd();
                    // The message code is 1000, and the delay is the refresh interval in seconds
                    // times 1000, e.g. 30 → 30000 ms. The visibility check then runs again after
                    // the reload.
                    refreshHandler.sendEmptyMessageDelayed(1000,
                            getAdInfo().getRefreshInterval() * 1000);
                }
            } else {
                LoggerHelper.getInstance().d("KsNative2BannerAd", "showBannerAd not RefreshAd");
            }
        }
    };

    /**
     * rawAdListener is an inner-class instance bound to this rawAd, so it and rawAd always belong
     * together.
     */
    public KsNative2BannerAd(AdInfo adInfo, KsLoadManager ksLoadManager) {
        super(adInfo);
        rawAd = new KsRawNativeAd(adInfo, ksLoadManager);
        rawAdListener = rawAd.new InteractionListener();
    }

    @Override
    public void loadAd(Context activityContext, LoadCallback callback, AdEventListener listener) {
        LoggerHelper.getInstance().d("KsNative2BannerAd", "loadAd", this);
        this.adEventListener = listener;
        // With no adInfo or raw ad, both the callback and the event listener get the failure
        // (event code 10008), and nothing is loaded.
        if (adInfo == null || rawAd == null) {
            if (callback != null) {
                callback.onLoadFail("ksJNativeAd is null");
            }
            if (listener != null) {
                listener.onAdLoadError(this, 10008,
                        "param error");
            }
            return;
        }
        if (activityContext instanceof Activity) {
            activityRef = new WeakReference<>((Activity) activityContext);
        }
        rawAd.loadAd(activityContext, callback, listener);
    }

    /**
     * Error codes: 10000 when the raw ad or its listener is missing, 10001 when the ad is not
     * ready or no context is found.
     */
    @Override
    public void showAd(ViewGroup layoutContainer,
                       IMultiBannerAd.IMultiBannerAdListener listener,
                       ContextExtra contextExtra) {
        LoggerHelper.getInstance().d("KsNative2BannerAd", "showAd", this);
        this.contextExtra = contextExtra;
        // Records the milliseconds from load completion (onAdLoadedTime) to this show call.
        extraEventInfo.setInvokeShowTime(System.currentTimeMillis() - onAdLoadedTime);
        if (rawAd == null || rawAd.nativeAds == null
            || rawAdListener == null) {
            ((BannerAdListener2) listener).onShowError(10000,
                    "ad not load");
        } else if (!rawAd.isAdReady()) {
            ((BannerAdListener2) listener).onShowError(10001,
                    "ad not ready");
        } else {
            //注：不需要渲染，自己处理布局
            rawAd.contextExtra = contextExtra;
            // The interaction listener forwards raw-ad events to the banner listener, so it must
            // be set before the banner is shown.
            rawAdListener.multiAdListener = listener;

            this.listener = listener;
            // Prefers the current foreground context and falls back to the Activity captured in
            // loadAd.
            Context context = ActivityHolder.getInstance().getCurrentContext();
            if (context == null) {
                context = activityRef != null ? activityRef.get() : null;
            }
            if (context != null) {
                // Posting means the view is added later on the UI thread, after showAd has
                // returned.
                refreshHandler.post(new BannerShowTask(this, context, layoutContainer));
            } else {
                //如果没焦点就展示不出来banner
                LoggerHelper.getInstance().d("KsNative2BannerAd", "showError context e", toString(),
                        getId(), listener, adInfo.getProvider(), adInfo.getUnitId());
                ((BannerAdListener2) listener).onShowError(
                        10001, "ad not ready");
            }
            // Marked shown right away, before the posted task runs, including when no context was
            // found and an error was reported.
            setShown(true);
            LoggerHelper.getInstance().d("KsNative2BannerAd", "showAd", toString(), getId(), listener,
                    adInfo.getProvider(), adInfo.getUnitId());
        }

        // Fired on every path, including the error paths above.
        if (adEventListener != null) {
            adEventListener.onAppInvokeShow(rawAd, contextExtra);
        }
    }

    @Override
    public boolean isAdReady() {
        return rawAd != null && rawAd.isAdReady();
    }

    /**
     * The Activity from loadAd is what refreshHandler uses for its screen and window checks.
     */
    @Override
    public boolean needActivityContext() {
        return true;
    }
}
