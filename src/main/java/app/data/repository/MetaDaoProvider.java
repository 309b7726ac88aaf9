/*
 * Resolves AppDao from the global Koin container on demand. It is the initializer for
 * MetaDataRepository's lazy userDao.
 */
package app.data.repository;

import app.db.legacy.AppDao;

import org.koin.core.Koin;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class MetaDaoProvider extends Lambda implements Function0 {
    public static final MetaDaoProvider instance = new MetaDaoProvider();

    public MetaDaoProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        Koin koinApplication = org.koin.core.context.GlobalContext.INSTANCE.getOrNull();
        // Koin must be started before the first call. Otherwise an IllegalStateException is
        // thrown, and through the lazy it appears at the first use of userDao.
        if (koinApplication != null) {
            return (AppDao) koinApplication.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(AppDao.class), null, null);
        }
        throw new IllegalStateException("KoinApplication has not been started".toString());
    }
}
