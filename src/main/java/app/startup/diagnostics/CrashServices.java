/*
 * Exposes a lazily resolved UserPrivilegeInteractor taken from the global Koin container on first
 * access.
 */
package app.startup.diagnostics;

import app.interactor.UserPrivilegeInteractor;

public final class CrashServices {
    public static final CrashServices INSTANCE = null;
    /**
     * The initializer runs on first read of the lazy value, and later reads reuse that result.
     */
    public static final kotlin.Lazy userPrivilegeInteractor = kotlin.LazyKt.lazy(ServiceInitializer.INSTANCE);

    /** Resolves the interactor from the global Koin application. */
    public static final class ServiceInitializer extends kotlin.jvm.internal.Lambda<UserPrivilegeInteractor> implements kotlin.jvm.functions.Function0<UserPrivilegeInteractor> {
        public static final ServiceInitializer INSTANCE = new ServiceInitializer();

        public ServiceInitializer() {
            super(0);
        }

        @Override
        public UserPrivilegeInteractor invoke() {
            org.koin.core.Koin koinApplication = org.koin.core.context.GlobalContext.INSTANCE.getOrNull();
            // Resolving before Koin has started fails with this exception instead of returning
            // null.
            if (koinApplication == null) {
                throw new IllegalStateException("KoinApplication has not been started".toString());
            }
            return (UserPrivilegeInteractor) koinApplication.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(UserPrivilegeInteractor.class), null, null);
        }
    }
}
