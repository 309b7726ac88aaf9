/*
 * Holds an AppKvStore resolved lazily from the global Koin container, built the same way as
 * KvStoreHolder but reachable only through the public kvStoreLazy field.
 */
package app.startup.diagnostics;

import app.account.storage.AppKvStore;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class  KvStoreHolderAlt {

    public static final KvStoreHolderAlt INSTANCE = null;
    public static final Lazy kvStoreLazy = kotlin.LazyKt.lazy(Provider.INSTANCE);
    public static final class Provider extends Lambda implements Function0 {

        public static final Provider INSTANCE;

        static {
            INSTANCE = new Provider();
        }

        public Provider() {
            super(0);
        }
        @Override
        public Object invoke() {
            // Runs on the first kvStoreLazy.getValue(); calling it before Koin starts throws
            // IllegalStateException instead of returning null.
            org.koin.core.Koin koinApp = org.koin.core.context.GlobalContext.INSTANCE.getOrNull();
            if (koinApp == null) {
                throw new IllegalStateException("KoinApplication has not been started".toString());
            }
            return (AppKvStore)koinApp.get(Reflection.getOrCreateKotlinClass(AppKvStore.class), null, null);
        }
    }
}
