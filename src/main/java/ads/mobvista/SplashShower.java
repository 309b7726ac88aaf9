/*
 * Shows a preloaded splash ad in a container when run. If the handler stored by SplashLoader is
 * ready and a container is given, run refreshes the ad's activity reference, registers
 * SplashLifecycleCallbacks on that activity's Application, points SDK dialogs at it, and installs
 * a fresh SplashShowListener carrying the caller's listener and context before showing; otherwise
 * it reports the not-ready error.
 */
package ads.mobvista;

import android.app.Activity;
import android.view.ViewGroup;

import com.mbridge.msdk.out.MBSplashHandler;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.meta.android.jerry.protocol.ContextExtra;
import com.meta.android.jerry.protocol.ad.IMultiSplashAd;
import com.meta.android.jerry.protocol.util.ActivityHolder;
import com.meta.android.jerry.protocol.util.ActivityLifecycleCallbacksAdapter;
import com.meta.android.sdk.common.log.LoggerHelper;

import java.lang.ref.WeakReference;

public final class SplashShower implements Runnable {
    public final MobvistaSplashAd splashAd;
    public final ViewGroup container;
    public final IMultiSplashAd.IMultiSplashAdListener listener;
    public final ContextExtra contextExtra;

    public SplashShower(MobvistaSplashAd splashAd, ViewGroup container, IMultiSplashAd.IMultiSplashAdListener listener, ContextExtra contextExtra) {
        this.splashAd = splashAd;
        this.container = container;
        this.listener = listener;
        this.contextExtra = contextExtra;
    }

    @Override
    public final void run() {
        MBSplashHandler splashHandler = splashAd.splashHandler;
        // A missing handler, an unready one or a null container all take the error branch with
        // code 10001.
        if (splashHandler != null && splashHandler.isReady() && container != null) {
            if (ActivityHolder.getInstance().getCurrentContext() != null) {
                // The current activity replaces any earlier reference; if ActivityHolder has none,
                // the earlier reference is kept and used for both registration and dialogs.
                splashAd.activityRef = new WeakReference<>(ActivityHolder.getInstance().getCurrentContext());
            }
            WeakReference<Activity> activityRef = splashAd.activityRef;
            if (activityRef != null && activityRef.get() != null && splashAd.activityRef.get().getApplication() != null) {
                ActivityLifecycleCallbacksAdapter callbacks = new SplashLifecycleCallbacks(splashAd);
                callbacks.setActivity(splashAd.activityRef.get());
                splashAd.activityRef.get().getApplication().registerActivityLifecycleCallbacks(callbacks);
            }
            LoggerHelper.getInstance().d("MobvistaSplashAd", "activityWeakReference", splashAd.activityRef);
            MBridgeSDKFactory.getMBridgeSDK().updateDialogWeakActivity(splashAd.activityRef);
            // A new listener per show, stored on the ad and filled in before
            // setSplashShowListener, so callbacks from this show see this caller's listener and
            // context.
            MobvistaSplashAd.SplashShowListener showListener = splashAd.new SplashShowListener();
            splashAd.showListener = showListener;
            showListener.multiListener = listener;
            showListener.contextExtra = contextExtra;
            splashAd.splashHandler.setSplashShowListener(showListener);
            splashAd.splashHandler.show(container);
        } else if (listener != null) {
            listener.onShowError(10001, "ad not ready");
        }
    }
}
