/*
 * Each invoke creates and builds a separate SimpleExoPlayer, so every resolution hands back a
 * distinct player, and the caller that holds it is the one that must release it.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Returns build() of a new SimpleExoPlayer.Builder built from androidContext(factory). DataModuleDefinition registers this
 * with the Factory kind.
 */
public final class ReportFactoryDefinition extends Lambda<com.google.android.exoplayer2.SimpleExoPlayer> implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, com.google.android.exoplayer2.SimpleExoPlayer> {
    public static final ReportFactoryDefinition INSTANCE = new ReportFactoryDefinition();

    public ReportFactoryDefinition() {
        super(2);
    }

    @Override
    public com.google.android.exoplayer2.SimpleExoPlayer invoke(org.koin.core.scope.Scope factory, org.koin.core.parameter.ParametersHolder it) {
        Intrinsics.checkNotNullParameter(factory, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        // androidContext throws if Koin was started without an Android context, so this definition
        // depends on that setup.
        return new com.google.android.exoplayer2.SimpleExoPlayer.Builder(org.koin.android.ext.koin.ModuleExtKt.androidContext(factory)).build();
    }
}
