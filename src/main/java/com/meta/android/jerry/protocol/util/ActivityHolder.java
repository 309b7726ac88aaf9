package com.meta.android.jerry.protocol.util;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * The activity in front, which the SDKs show their pages over.
 */
public final class ActivityHolder {
    private static final ActivityHolder INSTANCE = new ActivityHolder();

    private WeakReference<Activity> current;

    private ActivityHolder() {
    }

    public static ActivityHolder getInstance() {
        return INSTANCE;
    }

    public Activity getCurrentContext() {
        return current == null ? null : current.get();
    }

    public void setCurrentContext(Activity activity) {
        current = activity == null ? null : new WeakReference<>(activity);
    }
}
