package app.startup.diagnostics;

import app.core.main.data.interactor.UserPrivilegeInteractor;

public final class CrashServices {
    public static final CrashServices INSTANCE = null;
    public static final y.d userPrivilegeInteractor = b.s.a.e.a.C0(ServiceInitializer.INSTANCE);

    /** Resolves the interactor from the global Koin application. */
    public static final class ServiceInitializer extends y.v.d.k implements y.v.c.a<UserPrivilegeInteractor> {
        public static final ServiceInitializer INSTANCE = new ServiceInitializer();

        public ServiceInitializer() {
            super(0);
        }

        @Override
        public UserPrivilegeInteractor invoke() {
            d0.b.c.c koinApplication = d0.b.c.g.a.b;
            // Reading the interactor before Koin startup throws here rather than returning null.
            if (koinApplication == null) {
                throw new IllegalStateException("KoinApplication has not been started".toString());
            }
            return (UserPrivilegeInteractor) koinApplication.a_4.f.b(y.v.d.y_2.a(UserPrivilegeInteractor.class), null, null);
        }
    }
}
