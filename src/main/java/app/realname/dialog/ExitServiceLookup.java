/*
 * Supplies the H5PageConfigManager from the global Koin container. It is the initializer of
 * RealNameExitDialog's exitService lazy, so the lookup runs only when that lazy is first read.
 */
package app.realname.dialog;

import app.interactor.H5PageConfigManager;

import org.koin.core.Koin;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ExitServiceLookup extends Lambda<H5PageConfigManager> implements Function0<H5PageConfigManager> {
    public static final ExitServiceLookup INSTANCE = new ExitServiceLookup();

    public ExitServiceLookup() {
        super(0);
    }

    public H5PageConfigManager invoke() {
        Koin koinApplicationOrNull = org.koin.core.context.GlobalContext.INSTANCE.getOrNull();
        if (koinApplicationOrNull != null) {
            return (H5PageConfigManager) koinApplicationOrNull.get(Reflection.getOrCreateKotlinClass(H5PageConfigManager.class), null, null);
        }
        // Throws IllegalStateException when Koin has not started. The failure shows up on first
        // use of the lazy, not when the dialog is constructed.
        throw new IllegalStateException("KoinApplication has not been started".toString());
    }
}
