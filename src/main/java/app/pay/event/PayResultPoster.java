/*
 * Posts payment results onto the Hermes bus as FennoVioResultEvent instances and holds a lazily
 * injected IOpenApi from Koin.
 */
package app.pay.event;

import com.tencent.mobileqq.openpay.api.IOpenApi;

import com.meta.box.data.model.pay.FennoVioResultEvent;

import org.koin.java.KoinJavaComponent;

import xiaofei.library.hermes.eventbus.HermesEventBus;

import kotlin.Lazy;

public final class PayResultPoster {

    public static final PayResultPoster instance = new PayResultPoster();
    /**
     * Koin resolves IOpenApi only when this Lazy is first read.
     */
    public static final Lazy qqApi = KoinJavaComponent.inject(IOpenApi.class, null, null);

    public final void postResult(int command, String message) {
        HermesEventBus.getDefault().post(new FennoVioResultEvent(command, message, 4));
    }
}
