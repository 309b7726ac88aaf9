/*
 * Runs when the banner's close button is tapped. It removes the floating banner from the window,
 * logs a close event, schedules the next banner after reqInterval when policy allows, and posts a
 * close AdEvent over HermesEventBus. BannerShowTask creates one of these for each inflated banner
 * and registers it through a throttled click listener.
 */
package app.ad.banner;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.lang.ref.WeakReference;

import ext.AdEventSender;
import kotlin.ResultKt;
import xiaofei.library.hermes.eventbus.HermesEventBus;

import ads.manager.report.AdShowEvents;
import app.ad.init.AdPolicy;
import app.ad.banner.event.AdEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * BannerCloseAction是一个用于处理关闭广告的动作
 */
public final class BannerCloseAction extends Lambda<Unit> implements Function1<View, Unit> {
    public final int appId;
    public final String gamePkg;
    public final String placementId;
    public final Application metaApp;
    public final WindowManager windowManager;

    public BannerCloseAction(int appId, String gamePkg, String placementId,
                             Application metaApp, WindowManager windowManager) {
        // Arity 1 for the Kotlin Lambda base, matching the single View argument of invoke.
        super(1);
        this.appId = appId;
        this.gamePkg = gamePkg;
        this.placementId = placementId;
        this.metaApp = metaApp;
        this.windowManager = windowManager;
    }

    @Override
    public Unit invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        // Uses the WindowManager captured at creation, while the view to remove is read from
        // BannerManager.bannerView at click time.
        WindowManager windowManager = this.windowManager;
        // 若横幅视图已添加到窗口，则将其移除
        try {
            ViewGroup viewGroup = null;
            WeakReference<ViewGroup> weakReference = BannerManager.bannerView;
            if (weakReference != null) {
                viewGroup = weakReference.get();
            }
            if (viewGroup != null && viewGroup.isAttachedToWindow()) {
                viewGroup.removeAllViews();
                windowManager.removeViewImmediate(viewGroup);
            }
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
        // Cleared after removal and before showBanner, which would otherwise return early at its
        // isShowing guard.
        BannerManager.isShowing = false;
        //上報
        AdEventSender.logEvent(AdShowEvents.close
                , this.appId,
                this.gamePkg,
                this.placementId
                , null, null, null, null, null, 248);
        // 再次显示广告
        if (AdPolicy.isBannerAdEnabled()) {
            BannerManager.instance.showBanner(this.metaApp, this.appId, this.gamePkg, this.placementId, this.windowManager, BannerManager.reqInterval);
        }
        HermesEventBus.getDefault().post(new AdEvent(5, this.gamePkg));
        return Unit.INSTANCE;
    }
}
