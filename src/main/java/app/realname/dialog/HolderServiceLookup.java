/*
 * Supplies the MetaDataApiService from the global Koin container, as the initializer of
 * RealNameHolder.serviceLazy.
 */
package app.realname.dialog;

import app.data.remote.MetaDataApiService;

import org.koin.core.Koin;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class HolderServiceLookup extends Lambda<MetaDataApiService> implements Function0<MetaDataApiService> {
    public static final HolderServiceLookup INSTANCE = new HolderServiceLookup();

    public HolderServiceLookup() {
        super(0);
    }

    @Override
    public MetaDataApiService invoke() {
        Koin koinApplicationOrNull = org.koin.core.context.GlobalContext.INSTANCE.getOrNull();
        if (koinApplicationOrNull != null) {
            return (MetaDataApiService) koinApplicationOrNull.get(Reflection.getOrCreateKotlinClass(MetaDataApiService.class), null, null);
        }
        // getOrNull gives null until Koin has started, and in that case this throws
        // IllegalStateException rather than yielding a null service.
        throw new IllegalStateException("KoinApplication has not been started".toString());
    }
}
