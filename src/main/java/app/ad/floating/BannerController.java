/*
 * Controls a floating banner ad whose container view is added to the top activity's window. The
 * key-value store and API service come lazily from the Koin root scope. The toggle, day limit and
 * game time are each read once through lazy delegates. The container reference and the visible
 * flag are static state shared with BannerListener. hide() takes the container out of the window
 * and reports the close, isEnabled() gates on app initialization and the toggle, and preload()
 * asks the ad SDK for the next banner.
 */
package app.ad.floating;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.meta.android.jerry.JerryApi;
import com.meta.android.jerry.protocol.LoadConfig;
import com.meta.box.function.pandora.PandoraToggle;
import app.data.remote.MetaDataApiService;
import app.account.storage.AppKvStore;
import app.ad.banner.event.AdEvent;
import app.ad.state.AppState;
import ads.manager.report.AdShowEvents;

import java.lang.ref.WeakReference;

import xiaofei.library.hermes.eventbus.HermesEventBus;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import ext.AdEventSender;

public final class BannerController {
    /**
     * Held weakly so the controller does not keep the container alive; hide() treats a cleared
     * reference like a missing one and skips removal.
     */
    public static WeakReference<ViewGroup> adContainer;
    public static final Lazy controlValue$delegate = kotlin.LazyKt.lazy(FloatingConfigReader.controlInstance);
    public static final Lazy dayLimit$delegate = kotlin.LazyKt.lazy(FloatingConfigReader.dayLimitInstance);
    public static final Lazy gameTime$delegate = kotlin.LazyKt.lazy(GameTimeProvider.instance);
    public static final BannerController instance = new BannerController();
    public static final Lazy settings$delegate = kotlin.LazyKt.lazy(BannerSettingsProvider.instance);
    /**
     * Read once when the class initializes, so it must stay declared after settings$delegate:
     * static fields initialize in textual order, and getSettings() would otherwise meet a null
     * delegate. Koin must also be started before this class first loads, or the lookup throws and
     * class initialization fails. Defaults to 0 when no show time is stored.
     */
    public static long lastShowTimestamp = instance.getSettings().getSplashStore().metaAppMmkv.getLong("key_floating_bal_ad_last_timestamp", 0);
    public static final Lazy packageName$delegate = kotlin.LazyKt.lazy(PackageNameProvider.instance);
    public static final Lazy<MetaDataApiService> serviceLazy = kotlin.LazyKt.lazy(BannerServiceProvider.instance);
    /**
     * hide() returns at once while this is false, and clears it even when the container could not
     * be removed.
     */
    public static boolean visible;

    /**
     * Resolves AppKvStore from the Koin root scope, throwing IllegalStateException when Koin has
     * not been started; BannerServiceProvider does the same for MetaDataApiService.
     */
    public static final class BannerSettingsProvider extends Lambda implements kotlin.jvm.functions.Function0 {
        public static final BannerSettingsProvider instance = new BannerSettingsProvider();

        public BannerSettingsProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            org.koin.core.Koin koinApplication = org.koin.core.context.GlobalContext.INSTANCE.getOrNull();
            if (koinApplication != null) {
                return (AppKvStore) koinApplication.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(AppKvStore.class), null, null);
            }
            throw new IllegalStateException("KoinApplication has not been started".toString());
        }
    }

    public static final class BannerServiceProvider extends Lambda implements kotlin.jvm.functions.Function0 {
        public static final BannerServiceProvider instance = new BannerServiceProvider();

        public BannerServiceProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            org.koin.core.Koin koinApplication = org.koin.core.context.GlobalContext.INSTANCE.getOrNull();
            if (koinApplication != null) {
                return (MetaDataApiService) koinApplication.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(MetaDataApiService.class), null, null);
            }
            throw new IllegalStateException("KoinApplication has not been started".toString());
        }
    }

    public static final class FloatingConfigReader extends Lambda implements kotlin.jvm.functions.Function0 {
        public static final FloatingConfigReader controlInstance = new FloatingConfigReader(1);
        public static final FloatingConfigReader dayLimitInstance = new FloatingConfigReader(0);
        public final int type;

        public FloatingConfigReader(int i) {
            super(0);
            this.type = i;
        }

        // type 0 reads the stored day limit, type 1 the floating ball ad toggle
        @Override
        public final Object invoke() {
            if (this.type != 0) {
                if (this.type != 1) {
                    throw null;
                }
                return Integer.valueOf(PandoraToggle.INSTANCE.controlFloatingBallAd());
            }
            // Falls back to 2 when no limit is stored.
            return Integer.valueOf(BannerController.instance.getSettings().getSplashStore().metaAppMmkv.getInt("key_floating_bal_ad_time_day", 2));
        }
    }

    public static final class GameTimeProvider extends Lambda implements kotlin.jvm.functions.Function0 {
        public static final GameTimeProvider instance = new GameTimeProvider();

        public GameTimeProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            // Falls back to 30 when nothing is stored; being lazy, later writes to this key are
            // not seen through gameTime$delegate.
            return Long.valueOf(BannerController.instance.getSettings().getSplashStore().metaAppMmkv.getLong("key_floating_bal_ad_game_time", 30));
        }
    }

    public static final class PackageNameProvider extends Lambda implements kotlin.jvm.functions.Function0 {
        public static final PackageNameProvider instance = new PackageNameProvider();

        public PackageNameProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            Activity activity;
            String topPackageName = "";
            WeakReference<Activity> topActivityRef = AppState.topActivity;
            // Yields an empty string when there is no top activity reference, the activity has
            // been collected, or its package name is null. Because this backs a Lazy, the first
            // result is kept for the rest of the process.
            if (!(topActivityRef == null || (activity = topActivityRef.get()) == null)) {
                String packageName = activity.getPackageName();
                if (packageName != null) {
                    topPackageName = packageName;
                }
            }
            return topPackageName;
        }
    }

    /**
     * Read once through the lazy delegate; isEnabled() treats any positive value as on.
     */
    public final int getControlValue() {
        return ((Number) controlValue$delegate.getValue()).intValue();
    }

    public final AppKvStore getSettings() {
        return (AppKvStore) settings$delegate.getValue();
    }

    public final String getPackageName() {
        return (String) packageName$delegate.getValue();
    }

    public void hide() {
        Activity activity;
        if (!visible) {
            return;
        }
        timber.log.Timber.d("close");
        if (visible) {
            WeakReference<ViewGroup> containerRef = adContainer;
            ViewGroup viewGroup = containerRef == null ? null : containerRef.get();
            WeakReference<Activity> topActivityRef = AppState.topActivity;
            WindowManager windowManager = null;
            if (!(topActivityRef == null || (activity = topActivityRef.get()) == null)) {
                windowManager = activity.getWindowManager();
            }
            // Removal needs all three: a live container, a window manager from a live top
            // activity, and a container still attached, since removeViewImmediate rejects a view
            // that is not in the window. Otherwise only the flag is cleared.
            if (viewGroup != null && windowManager != null && viewGroup.isAttachedToWindow()) {
                // Failures while clearing children are caught and dropped, so the container is
                // still detached from the window.
                try {
                    viewGroup.removeAllViews();
                } catch (Throwable th) {
                    kotlin.ResultKt.createFailure(th);
                }
                windowManager.removeViewImmediate(viewGroup);
            }
            visible = false;
        }
        // The close is logged and AdEvent 5 is posted whenever the banner was visible, whether or
        // not the container was removed.
        AdEventSender.logEvent(AdShowEvents.close, 9, getPackageName(), "", null, null, null, null, null, 248);
        HermesEventBus.getDefault().post(new AdEvent(5, getPackageName(), null, 4));
    }

    public boolean isEnabled() {
        boolean enabled = AppState.isInitialized;
        timber.log.Timber.Tree logTree = timber.log.Timber.Forest;
        logTree.d(Intrinsics.stringPlus("BannerController.isEnabled=", Boolean.valueOf(enabled)), new Object[0]);
        if (!enabled) {
            return false;
        }
        logTree.d(Intrinsics.stringPlus("mControlValue=", Integer.valueOf(getControlValue())));
        // Both conditions must hold: with AppState initialized, a control value of 0 or below
        // still disables the banner.
        return getControlValue() > 0;
    }

    public void preload() {
        timber.log.Timber.d("preload");
        // Requests ad slot 9 at 300 by 300; BannerListener calls this after each show and each
        // error so that a banner is loaded ahead of time.
        LoadConfig loadConfig = new LoadConfig.Builder(9).setWidth(300).setHeight(300).build();
        JerryApi.get().getMultiBannerAdManager().preload(loadConfig);
    }
}
