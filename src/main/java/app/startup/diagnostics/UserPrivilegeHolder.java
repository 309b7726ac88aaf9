/*
 * Holds a UserPrivilegeInteractor resolved lazily from the global Koin container, exposed only
 * through the privilegeLazy field.
 */
package app.startup.diagnostics;

import app.interactor.UserPrivilegeInteractor;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final  class UserPrivilegeHolder {

    public static final UserPrivilegeHolder INSTANCE = null;
    /**
     * UserPrivilegeInteractor is resolved from the global container on first access of
     * privilegeLazy, not when the class loads. Accessing it before the container starts throws
     * IllegalStateException.
     */
    public static final Lazy privilegeLazy = kotlin.LazyKt.lazy(UserPrivilegeHolder.Provider.INSTANCE);

    public static final class Provider extends Lambda implements Function0 {
        public Provider() {
            super(0);
        }
        public static final UserPrivilegeHolder.Provider INSTANCE;

        static {
            INSTANCE = new UserPrivilegeHolder.Provider();
        }

        @Override
        public Object invoke() {
            org.koin.core.Koin koinApp = org.koin.core.context.GlobalContext.INSTANCE.getOrNull();
            if (koinApp == null) {
                throw new IllegalStateException("KoinApplication has not been started".toString());
            }
            // Looks the interactor up by its Kotlin class with no qualifier or parameters. Because
            // lazy caches only a successful result, an access that threw on an unstarted container
            // is retried on the next access.
            return (UserPrivilegeInteractor)koinApp.get(Reflection.getOrCreateKotlinClass(UserPrivilegeInteractor.class), null, null);
        }
    }

}
