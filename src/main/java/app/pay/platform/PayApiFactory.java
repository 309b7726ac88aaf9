/*
 * Supplies the PayInteractor from the global Koin container. PayPlatform uses this single instance
 * to fill its lazy payApi, so the lookup runs on a platform's first getPayApi call.
 */
package app.pay.platform;

import app.interactor.PayInteractor;

import org.koin.core.Koin;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class PayApiFactory extends Lambda<PayInteractor> implements Function0<PayInteractor> {
    public static final PayApiFactory instance = new PayApiFactory();

    @Override
    public PayInteractor invoke() {
        Koin koin = org.koin.core.context.GlobalContext.INSTANCE.getOrNull();
        // Throws if Koin has not been started when a platform first needs its payment API.
        if (koin == null) {
            throw new IllegalStateException("KoinApplication has not been started");
        }
        return (PayInteractor) koin.get(Reflection.getOrCreateKotlinClass(PayInteractor.class), null, null);
    }

    public PayApiFactory() {
        super(0);
    }

}
