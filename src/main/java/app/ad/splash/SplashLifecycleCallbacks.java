/*
 * Activity lifecycle hook that decides when to show a hot splash ad. Starts and stops adjust a
 * static counter. When the counter drops to zero, the time is stamped, a type-6 splash ad is
 * preloaded if not ready, and the home-key flag is set if the app has left the foreground. When
 * the count comes back to one after a long enough home-key trip, the hook checks policy, the
 * activity's class name and ad readiness before opening HotSplashActivity.
 */
package app.ad.splash;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import app.pandora.RemoteConfig;

import ads.manager.report.AdShowEvents;
import ads.manager.report.SplashWrapperEvents;
import app.ad.init.AdPolicy;
import relive.ad.ReliveAdManager;
import app.util.ForegroundChecker;
import app.util.HomeKeyWatcher;

import com.meta.android.jerry.JerryApi;
import com.meta.android.jerry.protocol.LoadConfig;
import com.meta.box.BuildConfig;
import com.meta.box.ui.splash.HotSplashActivity;

import common.ext.AdSessionCalls;
import kotlin.ResultKt;

import timber.log.Timber;

import kotlin.text.StringsKt;

public final class SplashLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    public static final SplashLifecycleCallbacks INSTANCE = new SplashLifecycleCallbacks();

    /**
     * Holds the home-key flag; while it is null, no hot splash starts and the flag updates are
     * skipped.
     */
    public static HomeKeyWatcher splashState;
    /**
     * Started minus stopped activities; a value of 1 in onActivityStarted marks a return from the
     * background.
     */
    public static int activityCount;
    /**
     * Stays zero until the app first goes to the background, which keeps the very first launch
     * from showing a hot splash.
     */
    public static long backgroundTimestamp;

    /**
     * Sends a hot-scene event whose extra marks which branch of the splash check was reached.
     */
    public final void reportHotEvent(String extra) {
        AdSessionCalls.sendEvent(SplashWrapperEvents.hotScene, 1201, BuildConfig.APPLICATION_ID, null, "hot", null, null, extra, null, 180);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        this.activityCount++;

        //从后台回到前台时才打开
        if (activityCount == 1) {
            Timber.d("onActivityStarted " + activity + " " + (System.currentTimeMillis() - backgroundTimestamp), new Object[0]);
            // The threshold is remote config in seconds, default 10, giving 10 000 ms. With the
            // home key flagged, a return after 12 000 ms qualifies; after 8 000 ms it does not,
            // and the flag is cleared below.
            if (backgroundTimestamp > 0 && !(splashState == null || splashState.isHomeKeyPressed() == false) && System.currentTimeMillis() - backgroundTimestamp > ((Number) RemoteConfig.config.get("control_splash_ad_home_times", 10)).intValue() * 1000) {
                Timber.d("HOME KEY");
                if (splashState != null) {
                    // Cleared at once, so a later return without a new background trip cannot
                    // trigger a second splash.
                    splashState.setHomeKeyPressed(false);
                }
                if (activity != null) {
                    INSTANCE.reportHotEvent("100");
                    boolean canPlayHotSplashAd = AdPolicy.shouldShowHotSplashAd();
                    if (!canPlayHotSplashAd) {
                        INSTANCE.reportHotEvent("101");
                        Timber.d("! canPlayHotSplashAd");
                        return;
                    }
                    String name = activity.getClass().getName();
                    boolean isMetaAppActivity;
                    // An activity counts as an app activity when its class name passes the
                    // "com.meta" check or the case-insensitive "solvario" check.
                    if (!StringsKt.startsWith(name, "com.meta", false)) {
                        isMetaAppActivity = StringsKt.contains(name, "solvario", true);
                    } else {
                        isMetaAppActivity = true;
                    }
                    if (!isMetaAppActivity) {
                        INSTANCE.reportHotEvent("102");
                        Timber.d("! isMetaAppActivity");
                        return;
                    }
                    AdSessionCalls.sendEvent(AdShowEvents.call, 1201, BuildConfig.APPLICATION_ID, null, "hot", null, null, null, null, 244);
                    // Showing goes ahead if ad type 6 or 5 is ready; only when neither is ready
                    // does a type-6 preload start and the relive path come into play.
                    boolean isSplashAdReady = JerryApi.get().getMultiSplashAdManager().isAdReady(6);
                    if (!isSplashAdReady) {
                        if (!JerryApi.get().getMultiSplashAdManager().isAdReady(5)) {
                            INSTANCE.reportHotEvent("103");
                            JerryApi.get().getMultiSplashAdManager().preload(new LoadConfig.Builder(6).build());
                            Timber.d("! isSplashAdReady");
                            // If ReliveAdManager intercepts, HotSplashActivity opens with the
                            // relive flag; otherwise the callback ends with no splash.
                            if (ReliveAdManager.shouldIntercept(6)) {
                                try {
                                    if (!activity.isFinishing()) {
                                        Timber.d("HOME KEY go ReliveSplashAd");
                                        Intent intent = new Intent(activity, HotSplashActivity.class);
                                        intent.putExtra("isShowReliveSplashAd", true);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        activity.startActivity(intent);
                                        INSTANCE.reportHotEvent("104");
                                        return;
                                    }
                                    return;
                                } catch (Throwable th) {
                                    // A failure to start the activity is wrapped and dropped, so
                                    // the callback ends quietly and "104" is not sent.
                                    ResultKt.createFailure(th);
                                    return;
                                }
                            } else {
                                return;
                            }
                        }
                    }
                    try {
                        if (!activity.isFinishing()) {
                            Timber.d("HOME KEY can play splash");
                            Intent intent2 = new Intent(activity, HotSplashActivity.class);
                            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            activity.startActivity(intent2);
                            INSTANCE.reportHotEvent("104");
                        }
                    } catch (Throwable th2) {
                        ResultKt.createFailure(th2);
                    }
                }
            }
            // Reached whenever the check above does not return, so the flag is false after each
            // return to the foreground.
            if (splashState != null) {
                splashState.setHomeKeyPressed(false);
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        this.activityCount--;
        // Only the last stop stamps the time, so moving between the app's own activities does not
        // count as going to the background.
        if (activityCount == 0) {
            backgroundTimestamp = System.currentTimeMillis();
            boolean isSplashAdReady = JerryApi.get().getMultiSplashAdManager().isAdReady(6);
            if (!isSplashAdReady) {
                JerryApi.get().getMultiSplashAdManager().preload(new LoadConfig.Builder(6).build());
                Timber.d("onActivityStopped ! isSplashAdReady  preload");
            } else {
                Timber.d("onActivityStopped SplashAdReady");
            }
        }

        if (activity != null) {
            Timber.d("233 isProcessBackground " + !ForegroundChecker.INSTANCE.isAppInForeground(activity), new Object[0]);
            // Checked on every stop, not only the last, so the flag can be set while other
            // activities are still counted.
            if (!ForegroundChecker.INSTANCE.isAppInForeground(activity)) {
                if (splashState != null) {
                    splashState.setHomeKeyPressed(true);
                }
                Timber.d("233 isProcessBackground");
            } else {
                Timber.d("233 isProcessFound");
            }
        }
        // Keeps the counter from going negative after a stop with no matching start, which would
        // otherwise stop it from reaching 1 again.
        if (activityCount < 0) {
            activityCount = 0;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
