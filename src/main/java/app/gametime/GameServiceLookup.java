/*
 * Resolves MgsInteractor from the global Koin instance for GameTimeServices' lazy gameService, and
 * throws IllegalStateException if Koin has not been started.
 */
package app.gametime;

import app.interactor.MgsInteractor;

import org.koin.core.Koin;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class GameServiceLookup extends Lambda implements Function0 {
    public static final GameServiceLookup INSTANCE = new GameServiceLookup();

    public GameServiceLookup() {
        super(0);
    }

    @Override
    public Object invoke() {
        Koin koin = org.koin.core.context.GlobalContext.INSTANCE.getOrNull();
        if (koin == null) {
            throw new IllegalStateException("KoinApplication has not been started");
        }
        // Unlike the AppKvStore lookups, this calls koin.get directly instead of going through
        // getScopeRegistry().getRootScope().
        return (MgsInteractor) koin.get(Reflection.getOrCreateKotlinClass(MgsInteractor.class), null, null);
    }
}
