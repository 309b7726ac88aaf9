/*
 * Gives lazy, shared access through getService to the AppKvStore registered in the global Koin
 * container.
 */
package app.startup.diagnostics;

import app.account.storage.AppKvStore;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class KvStoreHolder {

    public static final KvStoreHolder INSTANCE = null;
    /**
     * Kotlin's lazy uses synchronized initialization by default, so Provider succeeds at most once
     * and later calls get the cached store. If Koin is not started, the first access throws
     * IllegalStateException and the next access tries again.
     */
    public static final Lazy kvStoreLazy = kotlin.LazyKt.lazy(Provider.INSTANCE);

    public static final AppKvStore getService() {
        return (AppKvStore)kvStoreLazy.getValue();
    }

    public static final class Provider  extends Lambda implements  Function0 {
        public Provider() {
            super(0);
        }
        public static final KvStoreHolder.Provider INSTANCE;

        static {
            INSTANCE = new Provider();
        }
        @Override
        public Object invoke() {
            org.koin.core.Koin koinApp = org.koin.core.context.GlobalContext.INSTANCE.getOrNull();
            if (koinApp == null) {
                throw new IllegalStateException("KoinApplication has not been started".toString());
            }
            return (AppKvStore)koinApp.get(Reflection.getOrCreateKotlinClass(AppKvStore.class), null, null);
        }
    }
}
