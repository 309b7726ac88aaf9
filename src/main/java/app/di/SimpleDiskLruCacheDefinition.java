package app.di;

import app.cache.SimpleDiskLruCache;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the disk cache of the data layer in the app's cache folder.
 */
public final class SimpleDiskLruCacheDefinition extends Lambda<SimpleDiskLruCache> implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, SimpleDiskLruCache> {
    public static final SimpleDiskLruCacheDefinition INSTANCE = new SimpleDiskLruCacheDefinition();

    public SimpleDiskLruCacheDefinition() {
        super(2);
    }

    @Override
    public SimpleDiskLruCache invoke(org.koin.core.scope.Scope single, org.koin.core.parameter.ParametersHolder it) {
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        return new SimpleDiskLruCache(org.koin.android.ext.koin.ModuleExtKt.androidContext(single));
    }
}
