/*
 * Shared no-argument action that fetches the Android Context from the global Koin container and
 * hands it to CacheCleaner.init.
 */
package app.protocol;

import android.content.Context;

import app.util.CacheCleaner;

public final class ContextInitializer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final ContextInitializer INSTANCE = new ContextInitializer();

    @Override
    public Object invoke() {
        org.koin.core.Koin koin = org.koin.core.context.GlobalContext.INSTANCE.getOrNull();
        // Koin must be started before invoke; otherwise this throws IllegalStateException and
        // CacheCleaner is not initialized.
        if (koin == null) {
            throw new IllegalStateException("KoinApplication has not been started");
        }
        CacheCleaner.init((Context) koin.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Context.class), null, null));
        return kotlin.Unit.INSTANCE;
    }

    public ContextInitializer() {
        super(0);
    }
}
