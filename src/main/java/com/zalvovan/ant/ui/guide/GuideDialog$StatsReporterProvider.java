/*
 * Supplies a StatsReporter when invoked by looking it up in the root scope of the globally started
 * Koin container. Its one shared instance is handed to a lazy value in GuideDialog, so the lookup
 * runs on first read of that value.
 */
package com.zalvovan.ant.ui.guide;

import com.app.main.ui.guide.StatsReporter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;

public final class GuideDialog$StatsReporterProvider extends Lambda implements Function0<StatsReporter> {
    public static final GuideDialog$StatsReporterProvider instance = new GuideDialog$StatsReporterProvider();

    public GuideDialog$StatsReporterProvider() {
        super(0);
    }

    @Override
    public StatsReporter invoke() {
        Koin koinApplication = GlobalContext.INSTANCE.get();
        if (koinApplication != null) {
            return (StatsReporter) koinApplication.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(StatsReporter.class), null, null);
        }
        // Reached only when no Koin application is registered globally. The lookup needs Koin to
        // be started before the lazy value is first read.
        throw new IllegalStateException("KoinApplication has not been started".toString());
    }
}
