/*
 * Drives the visibility of every registered float view from activity lifecycle events, sharing
 * state through WindowState's static fields. On resume it records the activity weakly. Floats not
 * tied to one activity are then updated: BACKGROUND ones are hidden, and others with needShow set
 * are shown unless the activity's class is in their filter set. Start and stop keep a count of
 * started activities. When an activity finishes or the count drops to zero, floats attached to
 * that activity's window are dismissed. Once the count is zero, non-FOREGROUND floats with
 * needShow set are shown and the rest are hidden.
 */
package renrotec.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.Window;

import renrotec.config.ShowPattern;
import renrotec.window.RenroTecManager;
import renrotec.window.FloatView;

import com.lzf.easyfloat.data.FloatConfig;

import java.lang.ref.WeakReference;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class FloatLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity == null) {
            return;
        }
        WeakReference<Activity> weakReference = WindowState.resumedActivity;
        if (weakReference != null) {
            // The old reference is cleared before being replaced, so only the latest resumed
            // activity is held.
            weakReference.clear();
        }
        WindowState.resumedActivity = new WeakReference<>(activity);
        RenroTecManager renroTecManager = RenroTecManager.instance;
        for (Map.Entry<String, FloatView> entry : RenroTecManager.floatViews.entrySet()) {
            String str = entry.getKey();
            FloatConfig floatConfig = entry.getValue().config;
            // CURRENT_ACTIVITY floats are left unchanged by resume.
            if (floatConfig.getShowPattern() != ShowPattern.CURRENT_ACTIVITY) {
                if (floatConfig.getShowPattern() == ShowPattern.BACKGROUND) {
                    RenroTecManager renroTecManager2 = RenroTecManager.instance;
                    boolean needShow = true;
                    // needShow is read again from the map and defaults to true when the entry or
                    // its config is missing.
                    FloatView current = RenroTecManager.floatViews.get(str);
                    if (current != null) {
                        FloatConfig config = current.config;
                        if (config != null) {
                            needShow = config.getNeedShow$renrotec_release();
                        }
                    }
                    FloatView floatView = renroTecManager2.getFloatView(str);
                    if (floatView != null) {
                        // 8 is View.GONE: a BACKGROUND float is hidden whenever an activity comes
                        // to the front.
                        floatView.setVisibility(8, needShow);
                    }
                } else if (floatConfig.getNeedShow$renrotec_release()) {
                    // Matches the full class name, so an activity listed in the float's filter set
                    // hides it.
                    boolean notFiltered = !floatConfig.getFilterSet().contains(activity.getComponentName().getClassName());
                    RenroTecManager renroTecManager3 = RenroTecManager.instance;
                    boolean needShow = true;
                    FloatView current = RenroTecManager.floatViews.get(str);
                    if (current != null) {
                        FloatConfig config2 = current.config;
                        if (config2 != null) {
                            needShow = config2.getNeedShow$renrotec_release();
                        }
                    }
                    FloatView floatView2 = renroTecManager3.getFloatView(str);
                    if (floatView2 != null) {
                        floatView2.setVisibility(notFiltered ? 0 : 8, needShow);
                    }
                }
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (activity == null) {
            return;
        }
        // Paired with the decrement in onActivityStopped, so the count is the number of started,
        // not-yet-stopped activities.
        WindowState.startedCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (activity == null) {
            return;
        }
        WindowState.startedCount--;
        // Example: two activities started and one stopped without finishing leaves a count of 1,
        // so nothing changes.
        if (!activity.isFinishing() && WindowState.startedCount > 0) {
            return;
        }
        RenroTecManager renroTecManager = RenroTecManager.instance;
        for (Map.Entry<String, FloatView> entry : RenroTecManager.floatViews.entrySet()) {
            String str = entry.getKey();
            FloatView floatView = entry.getValue();
            // Only a finishing activity dismisses floats, and only those whose window token equals
            // this activity's decor view token, meaning floats attached to its window.
            if (activity.isFinishing()) {
                IBinder iBinder = floatView.getParams().token;
                if (iBinder != null) {
                    Window window = activity.getWindow();
                    IBinder windowToken = null;
                    if (window != null) {
                        View decorView = window.getDecorView();
                        if (decorView != null) {
                            windowToken = decorView.getWindowToken();
                        }
                    }
                    // areEqual also handles a null window token, which never matches the non-null
                    // float token.
                    if (Intrinsics.areEqual(iBinder, windowToken)) {
                        RenroTecManager.instance.dismiss(str, true);
                    }
                }
            }
            FloatConfig config = floatView.config;
            // Runs only when no activity is started, which is the app in background; a finishing
            // activity with others still started skips this.
            if (!(WindowState.startedCount > 0) && config.getShowPattern() != ShowPattern.CURRENT_ACTIVITY) {
                boolean z = true;
                // Example: BACKGROUND with needShow true gives 0 (VISIBLE); FOREGROUND or needShow
                // false gives 8 (GONE).
                if (config.getShowPattern() == ShowPattern.FOREGROUND || !config.getNeedShow$renrotec_release()) {
                    z = false;
                }
                RenroTecManager renroTecManager2 = RenroTecManager.instance;
                FloatView current = RenroTecManager.floatViews.get(str);
                FloatConfig config2;
                boolean needShow;
                if (current != null && (config2 = current.config) != null) {
                    needShow = config2.getNeedShow$renrotec_release();
                } else {
                    needShow = true;
                }
                FloatView floatView2 = renroTecManager2.getFloatView(str);
                if (floatView2 != null) {
                    floatView2.setVisibility(z ? 0 : 8, needShow);
                }
            }
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }
}
