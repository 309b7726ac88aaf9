/*
 * Resolves a FriendInteractor from the globally started Koin container. It is wrapped as a
 * stateless zero-argument Kotlin function, so callers can pass INSTANCE wherever a Function0
 * provider is expected, and each invoke repeats the root-scope lookup.
 */
package app.evlarex.service;

import app.interactor.FriendInteractor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class FriendInteractorLookup extends Lambda<FriendInteractor> implements Function0<FriendInteractor> {

    public static final FriendInteractorLookup INSTANCE = new FriendInteractorLookup();

    @Override
    public FriendInteractor invoke() {
        org.koin.core.Koin koin = org.koin.core.context.GlobalContext.INSTANCE.getOrNull();
        if (koin == null) {
            throw new IllegalStateException("KoinApplication has not been started");
        }
        // Null qualifier and parameters request the unqualified FriendInteractor definition
        // registered in the root scope.
        return (FriendInteractor) koin.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(FriendInteractor.class), null, null);
    }

    public FriendInteractorLookup() {
        super(0);
    }
}
