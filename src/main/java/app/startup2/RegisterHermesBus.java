/*
 * Startup action that fetches the AccountInteractor from the global Koin container and registers
 * it with the default Hermes event bus, so that object receives bus events. A single shared
 * INSTANCE is provided.
 */
package app.startup2;

import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;

import app.interactor.AccountInteractor;

import java.util.Objects;

import xiaofei.library.hermes.eventbus.HermesEventBus;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class RegisterHermesBus extends Lambda<Unit> implements Function0<Unit> {
    public static final RegisterHermesBus INSTANCE = new RegisterHermesBus();

    public RegisterHermesBus() {
        super(0);
    }

    @Override
    public Unit invoke() {
        Koin koinApplication = GlobalContext.INSTANCE.getOrNull();
        // Koin must already be started before invoke; otherwise this throws IllegalStateException
        // and nothing is registered.
        if (koinApplication == null) {
            throw new IllegalStateException("KoinApplication has not been started".toString());
        }
        AccountInteractor accountInteractor = (AccountInteractor) koinApplication.get(Reflection.getOrCreateKotlinClass(AccountInteractor.class), null, null);
        Objects.requireNonNull(accountInteractor);
        HermesEventBus.getDefault().register(accountInteractor);
        return Unit.INSTANCE;
    }
}
