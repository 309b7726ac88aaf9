package app.realname.dialog;

import app.data.remote.MetaDataApiService;

import d0.b.c.c;

import y.v.c.Function0;
import y.v.d.Lambda;
import y.v.d.Reflection;

/**
 * Resolves MetaDataApiService from the global Koin application on each call. Throws
 * IllegalStateException if Koin has not been started.
 */
public final class HolderServiceLookup extends Lambda implements Function0<MetaDataApiService> {
    public static final HolderServiceLookup INSTANCE = new HolderServiceLookup();

    public HolderServiceLookup() {
        super(0);
    }

    @Override
    public MetaDataApiService invoke() {
        c koinApplicationOrNull = d0.b.c.g.a.b;
        if (koinApplicationOrNull != null) {
            return (MetaDataApiService) koinApplicationOrNull.a_4.f.b(Reflection.a(MetaDataApiService.class), null, null);
        }
        throw new IllegalStateException("KoinApplication has not been started".toString());
    }
}
