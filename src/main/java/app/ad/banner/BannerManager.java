/*
 * Coordinates a single floating banner ad over a game. showBanner filters out empty packages,
 * ad-free games and requests that are already in flight, then schedules a BannerShowTask on the
 * main thread. Its state lives in static fields that BannerShowTask, BannerAdCallback and
 * BannerCloseAction share. The class can only be loaded after Koin has started, because its static
 * initializer fetches the ad-free helper.
 */
package app.ad.banner;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.meta.box.function.pandora.PandoraToggle;

import java.lang.ref.WeakReference;

import app.ad.adfree.AdFreeHelper;
import kotlin.ResultKt;
import timber.log.Timber;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class BannerManager {

    public static final BannerManager instance = new BannerManager();

    /**
     * Every show task is posted here, so clearing this handler drops any pending banner request.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    public static String currentGamePkg;

    public static WindowManager windowManager;
    public static boolean isShowing;

    /**
     * Delay in milliseconds for re-requests: the toggle value times 60 times 1000, so a value of 2
     * gives 120000.
     */
    public static long reqInterval = PandoraToggle.INSTANCE.controlBannerReqIntervalTime() * 60 * 1000L;

    public static WeakReference<ViewGroup> bannerView;


    public static final AdFreeHelper adFreeChecker;

    static {
        // 从全局 Koin 容器中获取免广告检查器
        org.koin.core.Koin koin = org.koin.core.context.GlobalContext.INSTANCE.getOrNull();
        // Throwing here fails class initialization, so the first use of BannerManager must come
        // after Koin startup.
        if (koin == null) {
            throw new IllegalStateException("KoinApplication has not been started");
        }
        adFreeChecker = (AdFreeHelper) koin.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(AdFreeHelper.class), null, null);
    }

    /**
     * 如果两个游戏的包名一样，说明当前这个游戏的广告还在显示状态，那么我们就要移除掉已经
     * 显示的广告
     */
    public final void removeBannerIfSame(String gamePkg) {
        // Intrinsics.areEqual treats two nulls as equal, so a null package matches while no task
        // has set currentGamePkg.
        if (Intrinsics.areEqual(currentGamePkg, gamePkg)) {
            try {
                ViewGroup viewGroup = null;
                WeakReference<ViewGroup> weakReference = bannerView;
                if (weakReference != null) {
                    viewGroup = weakReference.get();
                }
                if (viewGroup != null && viewGroup.isAttachedToWindow()) {
                    viewGroup.removeAllViews();
                    WindowManager windowManager2 = windowManager;
                    if (windowManager2 != null) {
                        windowManager2.removeViewImmediate(viewGroup);
                    }
                    isShowing = false;
                }
            } catch (Throwable th) {
                ResultKt.createFailure(th);
            }
        }
    }

    /**
     * 判断广告是否需要显示(该游戏处于“免广告”期间时不显示)
     */
    public final boolean shouldShowBanner(String gamePkg, int metaId) {
        Timber.d("ad_free_banner_isShowAdView");
        // String.valueOf turns a null package into the text null for the lookup; an ad-free game
        // has its entry removed and gets no banner this time.
        if (adFreeChecker.isAdFree(String.valueOf(gamePkg), "16")) {
            Timber.d("ad_free_banner_isShowAdView_remmove");
            if (gamePkg != null) {
                adFreeChecker.removeAdFree(gamePkg, metaId);
            }
            return false;
        }
        return true;
    }



    /**
     * 请求并显示横幅广告
     */
    public final void showBanner(
            Application metaApp,
            int appId,
            String gamePkg,
            String placementId,
            WindowManager windowManager,
            long delay
    ) {
        Intrinsics.checkNotNullParameter(metaApp, "metaApp");
        Intrinsics.checkNotNullParameter(windowManager, "windowManager");
        Timber.d("gamePkg: " + gamePkg + " , iShownBanner: " + isShowing + " , delay: " + delay);
        // A null package passes this check; only an empty string returns here.
        boolean isEmptyPkg = false;
        if (gamePkg != null) {
            if (gamePkg.length() == 0) {
                isEmptyPkg = true;
            }
        }
        if (isEmptyPkg) {
            return;
        }
        // 判断广告是否需要显示
        if (!shouldShowBanner(gamePkg, appId)) {
            return;
        }
        //判斷廣告是否正在顯示
        if (isShowing) {
            return;
        }
        // Set before posting, so repeated calls during the delay stop at the guard above until a
        // callback, close or removal clears it.
        isShowing = true;
        // Dropping earlier pending tasks leaves at most one show task scheduled.
        mainHandler.removeCallbacksAndMessages(null);
        mainHandler.postDelayed(new BannerShowTask(this, gamePkg, windowManager, metaApp, appId, placementId), delay);
    }

}
