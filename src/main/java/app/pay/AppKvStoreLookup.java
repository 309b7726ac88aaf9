/*
 * Resolves the shared AppKvStore from the global Koin container each time it is invoked, as a
 * no-argument Kotlin function. PayController wraps the single instance in a lazy, so the lookup
 * waits until first use. Calling it before Koin starts throws IllegalStateException.
 */
package app.pay;

import app.account.storage.AppKvStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;

public final class AppKvStoreLookup extends Lambda implements Function0 {
    public static final AppKvStoreLookup instance = new AppKvStoreLookup();

    @Override
    public Object invoke() {
        KoinApplication koinApplication = GlobalContext.INSTANCE.getKoinApplicationOrNull();
        if (koinApplication == null) {
            throw new IllegalStateException("KoinApplication has not been started");
        }
        return (AppKvStore) koinApplication.getKoin().get(Reflection.getOrCreateKotlinClass(AppKvStore.class), null, null);
    }

    public AppKvStoreLookup() {
        super(0);
    }
}
