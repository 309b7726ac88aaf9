/*
 * Supplies the pay interactor for lazy initialization by looking it up in the global Koin
 * container.
 */
package app.pay.poll;

import app.interactor.PayInteractor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class PayServiceProvider extends Lambda<PayInteractor> implements Function0<PayInteractor> {

    public static final PayServiceProvider instance = new PayServiceProvider();

    @Override
    public PayInteractor invoke() {
        org.koin.core.Koin koin = org.koin.core.context.GlobalContext.INSTANCE.getOrNull();
        // The lookup only works after Koin has been started. Before that, this throws instead of
        // returning null.
        if (koin == null) {
            throw new IllegalStateException("KoinApplication has not been started");
        }
        return (PayInteractor) koin.get(Reflection.getOrCreateKotlinClass(PayInteractor.class), null, null);
    }

    public PayServiceProvider() {
        super(0);
    }
}
