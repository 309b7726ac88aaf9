package app.di;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Module body that registers one entry: b.j.a.a.c2, produced by ReportFactoryDefinition with the
 * Factory kind and an EmptyList.
 */
public final class DataModuleDefinition extends Lambda<Unit> implements Function1<org.koin.core.module.Module, Unit> {
    public static final DataModuleDefinition INSTANCE = new DataModuleDefinition();

    public DataModuleDefinition() {
        super(1);
    }

    @Override
    public Unit invoke(org.koin.core.module.Module koinModule) {
        Intrinsics.checkNotNullParameter(koinModule, "$this$module");
        org.koin.core.definition.BeanDefinition definition = new org.koin.core.definition.BeanDefinition<>(org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(com.google.android.exoplayer2.SimpleExoPlayer.class), null, ReportFactoryDefinition.INSTANCE, org.koin.core.definition.Kind.Factory, EmptyList.INSTANCE);
        // Unlike PayModuleDefinition, the result is not kept and nothing is added to
        // koinModule.b_4 afterwards.
        koinModule.saveMapping(
                org.koin.core.definition.BeanDefinitionKt.indexKey(definition.getPrimaryType(), null, org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier()),
                new org.koin.core.instance.FactoryInstanceFactory(definition),
                false
        );
        return Unit.INSTANCE;
    }
}
