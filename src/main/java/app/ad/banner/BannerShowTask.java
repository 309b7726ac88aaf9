/*
 * Builds and attaches a new banner on the main thread after showBanner's delay. run first records
 * the package and WindowManager in BannerManager's statics and removes any previous banner that is
 * still attached. It then inflates a fresh layout, stores its root as the current bannerView, and
 * wires a close action and a BannerAdCallback. It starts the ad load into the container and
 * finally adds the root to the window if it is not attached yet. The close action and the callback
 * read the static bannerView only when they fire, so they act on the most recently inflated
 * banner.
 */
package app.ad.banner;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meta.android.jerry.JerryApi;
import com.meta.android.jerry.protocol.LoadConfig;
import com.meta.box.databinding.ViewBannerAdBinding;

import java.lang.ref.WeakReference;

import com.meta.box.util.extension.ViewExtKt;
import kotlin.ResultKt;
import timber.log.Timber;
import ads.manager.listener.BannerAdListener2;
import kotlin.jvm.internal.Intrinsics;

/**
 * 移除旧的横幅视图，加载新的横幅广告并添加到窗口
 */
public final class BannerShowTask implements Runnable {
    public final BannerManager manager;
    public final String gamePkg;
    public final WindowManager windowManager;
    public final Application metaApp;
    public final int appId;
    public final String placementId;

    public BannerShowTask(BannerManager bannerManager,
                          String gamePkg, WindowManager windowManager,
                          Application metaApp, int appId,
                          String placementId) {
        this.manager = bannerManager;
        this.gamePkg = gamePkg;
        this.windowManager = windowManager;
        this.metaApp = metaApp;
        this.appId = appId;
        this.placementId = placementId;
    }

    @Override
    public void run() {
        String gamePkg = this.gamePkg;
        WindowManager windowManager = this.windowManager;
        Application metaApp = this.metaApp;
        int appId = this.appId;
        String placementId = this.placementId;
        // Recorded first, so removeBannerIfSame and the removal below use this task's values.
        BannerManager.currentGamePkg = gamePkg;
        BannerManager.windowManager = windowManager;

        // Both sides are equal whenever gamePkg is non-null; a null package is compared with the
        // empty string, and removal of the old banner is skipped.
        if (Intrinsics.areEqual(gamePkg, gamePkg == null ? "" : gamePkg)) {
            try {
                ViewGroup viewGroup = null;
                WeakReference<ViewGroup> weakReference = BannerManager.bannerView;
                if (weakReference != null) {
                    viewGroup = weakReference.get();
                }
                if (viewGroup != null && viewGroup.isAttachedToWindow()) {
                    viewGroup.removeAllViews();
                    // Uses the static WindowManager set just above; if it is null, the removal
                    // call is skipped rather than failing.
                    WindowManager windowManager2 = BannerManager.windowManager;
                    if (windowManager2 != null) {
                        windowManager2.removeViewImmediate(viewGroup);
                    }
                    // Clearing isShowing here means a showBanner call that arrives during the new
                    // load is not blocked.
                    BannerManager.isShowing = false;
                }
            } catch (Throwable th) {
                ResultKt.createFailure(th);
            }
        }
        Timber.d(Intrinsics.stringPlus("requestBannerAd inflate: ", windowManager));
        ViewBannerAdBinding bannerAdBinding = ViewBannerAdBinding.inflate(LayoutInflater.from(metaApp));
        Intrinsics.checkNotNullExpressionValue(bannerAdBinding, "inflate(LayoutInflater.from(metaApp))");
        // Assigned before the attach block, which reads this reference to find the view to add.
        BannerManager.bannerView = new WeakReference<>(bannerAdBinding.getRoot());

        ImageView closeButton = bannerAdBinding.tvClose;
        Intrinsics.checkNotNullExpressionValue(closeButton, "bannerAdBinding.tvClose");
        // Registered through a throttled listener with an interval argument of 500; each accepted
        // click runs a BannerCloseAction.
        ViewExtKt.setOnThrottledClickListener(closeButton, 500, new BannerCloseAction(appId, gamePkg, placementId, metaApp, windowManager));

        BannerAdCallback callback = new BannerAdCallback(bannerAdBinding, gamePkg, metaApp, appId, placementId, windowManager);

        FrameLayout adContainer = bannerAdBinding.flAdContainer;
        Intrinsics.checkNotNullExpressionValue(adContainer, "bannerAdBinding.flAdContainer");
        Intrinsics.checkNotNullParameter(adContainer, "viewGroup");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Requests a banner of fixed size 305 by 50 for this appId.
        LoadConfig loadConfig = new LoadConfig.Builder(appId).setWidth(305).setHeight(50).build();
        Intrinsics.checkNotNullExpressionValue(loadConfig, "loadConfig");
        BannerAdListener2 bannerAdListener = new BannerAdListener2(adContainer, loadConfig, gamePkg, placementId, callback);
        JerryApi.get().getMultiBannerAdManager().load(loadConfig, bannerAdListener, 60 * 1000);

        try {
            ViewGroup bannerRoot = null;
            WeakReference<ViewGroup> bannerRef = BannerManager.bannerView;
            if (bannerRef != null) {
                bannerRoot = bannerRef.get();
            }
            // The root is added only when it is not yet attached, which avoids adding the same
            // view twice; this happens after the load request has started.
            if (bannerRoot != null && !bannerRoot.isAttachedToWindow()) {
                int gravityInt = 81;
                int paddingInt = 10;
                Intrinsics.checkNotNullParameter(metaApp, "metaApp");
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.format = 1;
                layoutParams.type = 99;
                layoutParams.flags = 66856;
                layoutParams.flags = 201393448;
                layoutParams.gravity = gravityInt;
                // The vertical offset is 10 dp converted to pixels for this device's density.
                layoutParams.y = com.meta.android.sdk.common.util.DisplayUtil.dp2px(metaApp, paddingInt);
                windowManager.addView(bannerRoot, layoutParams);
            }
        } catch (Throwable th2) {
            // Failures while adding the view are discarded, so run returns normally.
            ResultKt.createFailure(th2);
        }
    }
}
