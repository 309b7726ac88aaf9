/*
 * A zero-argument function that fetches MgsInteractor from the global Koin container for
 * BridgeHandlerHolder.bridgeServiceLazy.
 */
package app.metaverse.bridge;

import app.interactor.MgsInteractor;

import org.koin.core.Koin;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class MainHandlerLookup extends Lambda<MgsInteractor> implements Function0<MgsInteractor> {
    public static final MainHandlerLookup INSTANCE = new MainHandlerLookup();

    public MainHandlerLookup() {
        super(0);
    }

    @Override
    public MgsInteractor invoke() {
        Koin koinApplication = org.koin.core.context.GlobalContext.INSTANCE.getOrNull();
        // When Koin has not started, getOrNull returns null, so the call throws
        // IllegalStateException.
        if (koinApplication != null) {
            return (MgsInteractor) koinApplication.get(Reflection.getOrCreateKotlinClass(MgsInteractor.class), null, null);
        }
        throw new IllegalStateException("KoinApplication has not been started".toString());
    }
}
