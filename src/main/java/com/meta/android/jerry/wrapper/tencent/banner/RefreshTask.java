/*
 * Runs on the refresh timer and requests a fresh ad for a banner that is currently being seen.
 * Each run first checks that the root view is VISIBLE, its window is visible and the screen is on.
 * It also checks that more than half of the measured area is locally visible and not covered by
 * visible siblings drawn above it in any ancestor. If any check fails, that tick is skipped and
 * the next tick tries again. Otherwise it replaces the native ad's loader with a new one, loads
 * one ad, and reports the load to the ad event listener.
 */
package com.meta.android.jerry.wrapper.tencent.banner;

import android.content.Context;
import android.graphics.Rect;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.meta.android.jerry.protocol.ad.AdEventListener;
import com.meta.android.jerry.wrapper.tencent.nativead.NativeAdLoadListener;
import com.meta.android.jerry.wrapper.tencent.nativead.TencentNativeAd;
import com.meta.android.sdk.common.log.LoggerHelper;
import com.qq.e.ads.nativ.NativeUnifiedAD;

import java.util.TimerTask;

public class RefreshTask extends TimerTask {

    public final TencentNativeBannerAd bannerAd;

    public RefreshTask(TencentNativeBannerAd bannerAd) {
        super();
        this.bannerAd = bannerAd;
    }

    @Override
    public void run() {
        BannerViewHolder holder = bannerAd.bannerView;
        if (holder != null) {
            View rootView = holder.rootView;
            Rect visibleRect = new Rect();
            boolean ret = rootView.getLocalVisibleRect(visibleRect);
            WindowManager windowManager = (WindowManager) holder.context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(dm);
            // The area passed to isCovered is the measured area minus the locally visible area, so
            // parts already clipped count toward coverage.
            boolean skipRefresh = false;
            // Visible area must exceed half the measured area. For a 400 by 100 view, a visible
            // rect of 400 by 50 gives 20000, which is not above 40000 / 2, so the tick is skipped.
            if (holder.rootView.getVisibility() != 0
                    || holder.rootView.getWindowVisibility() != 0
                    || !((PowerManager) holder.context.getSystemService(Context.POWER_SERVICE))
                    .isScreenOn()
                    || !ret
                    || visibleRect.width() * visibleRect.height()
                    <= holder.rootView.getMeasuredWidth() * holder.rootView.getMeasuredHeight() / 2
                    || isCovered(rootView,
                    holder.rootView.getMeasuredHeight() * holder.rootView.getMeasuredWidth()
                            - visibleRect.width() * visibleRect.height()
            )) {
                skipRefresh = true;
            }

            if (skipRefresh) {
                return;
            }
            LoggerHelper.getInstance().d("TencentNativeToBanner", "RefreshBanner");
            TencentNativeAd ad = bannerAd.nativeAd;
            TencentNativeBannerAd.AdLoadCallback callback = new BannerRefreshCallback(bannerAd);
            ad.loadStartTime = System.currentTimeMillis();
            Context context = ad.context;
            if (context != null) {
                // A new loader replaces the previous one on the native ad, with a
                // BannerRefreshCallback for this banner passed to its load listener.
                ad.mAdManager = new NativeUnifiedAD(context, ad.adInfo.getUnitId(),
                        new NativeAdLoadListener(ad, callback));
                ad.mAdManager.loadData(1);
                AdEventListener listener = ad.adListener;
                if (listener != null) {
                    listener.onAdLoad(ad);
                }
            } else {
                LoggerHelper.getInstance().d(TencentNativeAd.TAG, "tencent banner refresh fail");
                AdEventListener listener = ad.adListener;
                if (listener != null) {
                    // Without a context no request is made; the listener gets error code 0 with
                    // the message "context".
                    listener.onAdLoadError(ad, 0, "context");
                }
            }
        }

    }

    // 父布局不可见，或上层兄弟视图遮挡面积达到一半时返回 true
    private boolean isCovered(View view, long notShowArea) {
        View target = view;
        // Walks up from the banner through each ancestor ViewGroup. At each level, only siblings
        // after the current view in child order, which are drawn above it, are examined.
        while (target.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) target.getParent();
            if (parent.getVisibility() != 0) {
                return true;
            }

            // If the current view is not found among the parent's children, index ends at
            // childCount and no siblings are checked.
            int index = 0;

            int childCount;
            while (true) {
                childCount = parent.getChildCount();
                if (index >= childCount) {
                    break;
                }
                View child = parent.getChildAt(index);
                if (child == target) {
                    break;
                }

                ++index;
            }
            while (true) {
                ++index;
                if (index >= parent.getChildCount()) {
                    break;
                }
                View viewAbove = parent.getChildAt(index);
                if (viewAbove.getVisibility() == 0) {
                    Rect rectFView = new Rect();
                    view.getGlobalVisibleRect(rectFView);
                    Rect rectFViewAbove = new Rect();
                    viewAbove.getGlobalVisibleRect(rectFViewAbove);
                    if (rectFViewAbove.intersect(rectFView)) {
                        // intersect has already shrunk rectFViewAbove to the overlap with the
                        // banner's own global rect, and each overlap is judged alone with the
                        // clipped area added. For example, with a visible rect of 400 by 80 (half
                        // is 16000) and a clipped area of 8000, an overlap of 100 by 50 gives 5000
                        // + 8000 = 13000. That is under 16000, so checking continues.
                        long coveredArea = rectFViewAbove.width() * rectFViewAbove.height() + notShowArea;
                        if (coveredArea >= rectFView.width() * rectFView.height() / 2) {
                            return true;
                        }
                    }
                } else {
                    // A sibling above that is not VISIBLE is skipped. Later siblings at this
                    // level are still checked.
                    continue;
                }
            }

            target = parent;
        }
        return false;
    }
}
