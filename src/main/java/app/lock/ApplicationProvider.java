/*
 * Supplies the Application from the global Koin container as a no-argument function, so it can
 * back a lazy value. Each invoke looks the container up again and throws IllegalStateException
 * when Koin has not been started.
 */
package app.lock;

import android.app.Application;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ApplicationProvider extends Lambda<Application> implements Function0<Application> {

    public static final ApplicationProvider INSTANCE;

    static {
        INSTANCE = new ApplicationProvider();
    }

    public ApplicationProvider() {
        super(0);
    }

    @Override
    public final Application invoke() {
        org.koin.core.Koin koinApplication = org.koin.core.context.GlobalContext.INSTANCE.getOrNull();
        if (koinApplication != null) {
            return (Application) koinApplication.get(Reflection.getOrCreateKotlinClass(Application.class), null,
                null);
        }
        throw new IllegalStateException("KoinApplication has not been started".toString());
    }


}
