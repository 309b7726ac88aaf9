/*
 * Function that fetches the ControllerConfigStore from the global Koin container, with no
 * qualifier and no parameters.
 */
package app.web.gamejsapi.ext;

import app.interactor.ControllerConfigStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ServiceFactory extends Lambda implements Function0 {
    public static final ServiceFactory instance = new ServiceFactory();

    public ServiceFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        org.koin.core.Koin koinApplication = org.koin.core.context.GlobalContext.INSTANCE.getOrNull();
        // Calling before Koin has started throws IllegalStateException rather than returning null.
        if(koinApplication == null) {
            throw new IllegalStateException("KoinApplication has not been started".toString());
        }
        // Koin throws if no definition is registered for this type.
        return (ControllerConfigStore) koinApplication.get(Reflection.getOrCreateKotlinClass(ControllerConfigStore.class), null, null);
    }
}
