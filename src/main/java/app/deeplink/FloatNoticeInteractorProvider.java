/*
 * Zero-argument function that resolves FloatNoticeInteractor from the Koin root scope and backs
 * DataRelayDispatcher.relayService. The lazy calls it on the first getValue, so the first share
 * notice triggers the lookup, which throws IllegalStateException when Koin has not been started.
 */
package app.deeplink;

import app.interactor.FloatNoticeInteractor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class FloatNoticeInteractorProvider extends Lambda implements Function0 {
    public static final FloatNoticeInteractorProvider instance = new FloatNoticeInteractorProvider();

    public FloatNoticeInteractorProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        org.koin.core.Koin koinApplication = org.koin.core.context.GlobalContext.INSTANCE.getOrNull();
        if (koinApplication == null) {
            throw new IllegalStateException("KoinApplication has not been started".toString());
        }
        return (FloatNoticeInteractor) koinApplication.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(FloatNoticeInteractor.class), null, null);
    }
}
