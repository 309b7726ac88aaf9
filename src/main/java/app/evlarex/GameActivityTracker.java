package app.evlarex;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.pay.PayController2;
import app.pay.agent.AgentPayController;
import app.realname.dialog.RealNameDialogManager;

import java.lang.ref.WeakReference;

/**
 * Keeps the activity in front as the one that pay requests from games show their popups over.
 */
public final class GameActivityTracker implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityResumed(Activity activity) {
        if (InternalPurchaseHelper.instance == null) {
            InternalPurchaseHelper.instance = new InternalPurchaseHelper();
        }
        InternalPurchaseHelper.instance.activityRef = new WeakReference<>(activity);
        PayController2.activity = new WeakReference<>(activity);
        if (AgentPayController.instance == null) {
            AgentPayController.instance = new AgentPayController(activity.getApplication());
        }
        AgentPayController.instance.activityRef = new WeakReference<>(activity);
        // the real-name and login windows of a refused pay show over it too (as RealNameLifecycle hands it for a game)
        RealNameDialogManager.INSTANCE.setApplication(activity.getApplication());
        RealNameDialogManager.INSTANCE.onActivityResumed(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
