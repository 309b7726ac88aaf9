package com.meta.box.app.initialize;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.startup.diagnostics.DiskStorageCheckTask;
import com.meta.box.ui.base.BaseActivity;

/**
 * The activity callbacks of the storage check: when the first screen of the app comes to the front, the check runs
 * once and, with too little free storage, shows its dialog over that screen.
 */
public final class DiskStorageCheckCallbacks implements Application.ActivityLifecycleCallbacks {
    public final DiskStorageCheckTask task;
    private boolean checked;

    public DiskStorageCheckCallbacks(DiskStorageCheckTask task) {
        this.task = task;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (checked || !(activity instanceof BaseActivity)) {
            return;
        }
        checked = true;
        if (task.isStorageNotEnough()) {
            task.showStorageDialog((BaseActivity) activity);
        }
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
