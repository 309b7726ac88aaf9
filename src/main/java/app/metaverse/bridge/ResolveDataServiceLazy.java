package app.metaverse.bridge;

import app.account.storage.AppKvStore;

import d0.b.c.c;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Supplies AppKvStore from the global Koin instance as the initializer of
 * MetaVerseBootstrap.dataServiceLazy.
 */
public final class ResolveDataServiceLazy extends Lambda implements Function0 {
    public static final ResolveDataServiceLazy INSTANCE = new ResolveDataServiceLazy();

    public ResolveDataServiceLazy() {
        super(0);
    }

    @Override // Function0
    public Object invoke() {
        c koin = d0.b.c.g.a.b;
        // Fails fast rather than returning null when Koin has not been started.
        if (koin == null) {
            throw new IllegalStateException("KoinApplication has not been started".toString());
        }
        return koin.a_4.f.b(Reflection.getOrCreateKotlinClass(AppKvStore.class), null, null);
    }
}
