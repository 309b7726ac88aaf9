/*
 * Holds a singleton with two process-wide lazy values, a UserInfoViewModel and a StatsReporter,
 * each resolved from the global Koin container on first access.
 */
package com.zalvovan.ant.ui.guide;

import androidx.lifecycle.LifecycleObserver;

import kotlin.LazyKt;

import kotlin.Lazy;

public final class GuideDialog implements LifecycleObserver {
    public static final GuideDialog instance = new GuideDialog();
    public static final Lazy dialogHelper = LazyKt.lazy(GuideDialog$UserInfoViewModelProvider.instance);
    public static final Lazy statsReporter = LazyKt.lazy(GuideDialog$StatsReporterProvider.instance);

    private GuideDialog() {
    }
}
