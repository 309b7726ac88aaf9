/*
 * Looks up KeFuInteractor in the root scope of the global Koin container each time invoke runs. It
 * throws IllegalStateException before Koin is started, and it is packaged as a shared
 * zero-argument function object.
 */
package app.evlarex.service;

import app.interactor.KeFuInteractor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class KeFuInteractorLookup extends Lambda<KeFuInteractor> implements Function0<KeFuInteractor> {

    public static final KeFuInteractorLookup INSTANCE = new KeFuInteractorLookup();

    @Override
    public KeFuInteractor invoke() {
        org.koin.core.Koin koin = org.koin.core.context.GlobalContext.INSTANCE.getOrNull();
        if (koin == null) {
            throw new IllegalStateException("KoinApplication has not been started");
        }
        return (KeFuInteractor) koin.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(KeFuInteractor.class), null, null);
    }

    public KeFuInteractorLookup() {
        // An arity of 0 matches the Function0 interface this lambda implements.
        super(0);
    }
}
