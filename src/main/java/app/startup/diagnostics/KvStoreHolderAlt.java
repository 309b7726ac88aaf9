package app.startup.diagnostics;

import app.account.storage.AppKvStore;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class  KvStoreHolderAlt {

    public static final KvStoreHolderAlt INSTANCE = null;
    /**
     * Resolves AppKvStore on first access of kvStoreLazy, not when the class loads. Accessing it
     * before the global container starts throws IllegalStateException.
     */
    public static final Lazy kvStoreLazy = b.s.a.e.a.C0(Provider.INSTANCE);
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
            d0.b.c.c koinApp = d0.b.c.g.a.b;
            if (koinApp == null) {
                throw new IllegalStateException("KoinApplication has not been started".toString());
            }
            return (AppKvStore)koinApp.a_4.f.b(Reflection.getOrCreateKotlinClass(AppKvStore.class), null, null);
        }
    }
}
