package app.metaverse.bridge;

import app.interactor.DeviceInteractor;

import d0.b.c.c;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Supplies DeviceInteractor from the global Koin instance as the initializer of
 * MetaVerseBootstrap.deviceInteractorLazy.
 */
public final class ResolveDeviceInteractorLazy extends Lambda implements Function0 {
    public static final ResolveDeviceInteractorLazy INSTANCE = new ResolveDeviceInteractorLazy();

    public ResolveDeviceInteractorLazy() {
        super(0);
    }

    @Override // Function0
    public Object invoke() {
        c koin = d0.b.c.g.a.b;
        // Fails fast rather than returning null when Koin has not been started.
        if (koin == null) {
            throw new IllegalStateException("KoinApplication has not been started".toString());
        }
        return koin.a_4.f.b(Reflection.getOrCreateKotlinClass(DeviceInteractor.class), null, null);
    }
}
