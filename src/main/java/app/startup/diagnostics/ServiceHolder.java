/*
 * Keeps two services resolved lazily from the global Koin container: an AppKvStore returned by
 * getService, and an InviteWxHelper reachable only through inviteWxHelperLazy. Each lazy resolves
 * its object on first access and caches it after that.
 */
package app.startup.diagnostics;

import app.interactor.InviteWxHelper;
import app.account.storage.AppKvStore;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ServiceHolder {

    public static final ServiceHolder INSTANCE = null;
    /**
     * Note the pairing: kvStoreLazy uses Provider2 and inviteWxHelperLazy uses Provider.
     */
    public static final Lazy kvStoreLazy = kotlin.LazyKt.lazy(Provider2.INSTANCE);
    public static final Lazy inviteWxHelperLazy = kotlin.LazyKt.lazy(Provider.INSTANCE);

    public static final AppKvStore getService() {
        return (AppKvStore)kvStoreLazy.getValue();
    }

    public static final class Provider  extends Lambda implements  Function0 {
        public Provider() {
            super(0);
        }
        public static final ServiceHolder.Provider INSTANCE;

        static {
            INSTANCE = new ServiceHolder.Provider();
        }
        @Override
        public Object invoke() {
            // Both providers throw IllegalStateException when no Koin application is running, so
            // neither lazy can be read before Koin starts; a failed attempt is not cached and is
            // retried on the next access.
            org.koin.core.Koin koinApp = org.koin.core.context.GlobalContext.INSTANCE.getOrNull();
            if (koinApp == null) {
                throw new IllegalStateException("KoinApplication has not been started".toString());
            }
            return (InviteWxHelper)koinApp.get(Reflection.getOrCreateKotlinClass(InviteWxHelper.class), null, null);
        }
    }

    public static final class Provider2  extends Lambda implements  Function0 {
        public Provider2() {
            super(0);
        }
        public static final ServiceHolder.Provider2 INSTANCE;
        static {
            INSTANCE = new ServiceHolder.Provider2();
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
