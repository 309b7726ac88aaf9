package app.evlarex.service;

import app.interactor.KeFuInteractor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class SecondaryDependencyFactory extends Lambda<KeFuInteractor> implements Function0<KeFuInteractor> {

    public static final SecondaryDependencyFactory INSTANCE = new SecondaryDependencyFactory();

    @Override
    public KeFuInteractor invoke() {
        org.koin.core.Koin koinApplication = org.koin.core.context.GlobalContext.INSTANCE.getOrNull();
        if (koinApplication == null) {
            throw new IllegalStateException("KoinApplication has not been started");
        }
        return (KeFuInteractor) koinApplication.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(KeFuInteractor.class), null, null);
    }

    public SecondaryDependencyFactory() {
        super(0);
    }
}
