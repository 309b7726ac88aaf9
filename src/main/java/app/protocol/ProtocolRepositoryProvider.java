/*
 * Initializer for ProtocolDialogHelper's lazy repository: it fetches AppKvStore from the global
 * Koin container with no qualifier or parameters.
 */
package app.protocol;

import app.account.storage.AppKvStore;

public final class ProtocolRepositoryProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final ProtocolRepositoryProvider INSTANCE = new ProtocolRepositoryProvider();

    public ProtocolRepositoryProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        org.koin.core.Koin koin = org.koin.core.context.GlobalContext.INSTANCE.getOrNull();
        // When Koin has not been started this throws IllegalStateException, and the lazy stays
        // uninitialized so a later call tries again.
        if (koin == null) {
            throw new IllegalStateException("KoinApplication has not been started");
        }
        return (AppKvStore) koin.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AppKvStore.class), null, null);
    }
}
