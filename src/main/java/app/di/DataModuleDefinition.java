/*
 * Fills the data Koin module with two root-scope bindings: a MetaApiService singleton built by
 * MetaApiDefinition, and a SimpleExoPlayer factory built by ReportFactoryDefinition. Koin runs
 * invoke once, with the new Module, when DataModule.INSTANCE is created. The singleton is cached
 * after its first lookup, while the factory binding makes a fresh player on every lookup.
 */
package app.di;

import app.remote.api.MetaApiService;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class DataModuleDefinition extends Lambda implements Function1 {
    public static final DataModuleDefinition INSTANCE = new DataModuleDefinition();

    public DataModuleDefinition() {
        super(1);
    }

    // Registers the API service singleton.
    @Override
    public Object invoke(Object obj) {
        org.koin.core.module.Module module = (org.koin.core.module.Module) obj;
        // Throws on a null module before anything is registered.
        Intrinsics.checkNotNullParameter(module, "$this$module");
        MetaApiDefinition definition = MetaApiDefinition.INSTANCE;
        org.koin.core.definition.Kind kind = org.koin.core.definition.Kind.Singleton;
        org.koin.core.registry.ScopeRegistry.Companion qualifier = org.koin.core.registry.ScopeRegistry.Companion;
        org.koin.core.qualifier.StringQualifier rootScope = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        EmptyList secondaryTypes = EmptyList.INSTANCE;
        // Bound only as MetaApiService, with no qualifier and no secondary types, in the root
        // scope.
        org.koin.core.definition.BeanDefinition definition2 = new org.koin.core.definition.BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(MetaApiService.class), null, definition, kind, secondaryTypes);
        // The false flag disallows overriding an existing mapping with the same key.
        org.koin.core.instance.SingleInstanceFactory factory = new org.koin.core.instance.SingleInstanceFactory(definition2); module.saveMapping(org.koin.core.definition.BeanDefinitionKt.indexKey(definition2.getPrimaryType(), null, rootScope), factory, false);
        // The factory joins the module's list only when module.getCreatedAtStart() is set.
        if (module.getCreatedAtStart()) {
            module.getEagerInstances().add(factory);
        }
        // Kind.Factory with a FactoryInstanceFactory means no caching: each lookup of
        // SimpleExoPlayer runs ReportFactoryDefinition again, so every caller gets its own player.
        org.koin.core.definition.BeanDefinition playerDefinition = new org.koin.core.definition.BeanDefinition<>(org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(com.google.android.exoplayer2.SimpleExoPlayer.class), null, ReportFactoryDefinition.INSTANCE, org.koin.core.definition.Kind.Factory, EmptyList.INSTANCE);
        // Unlike PayModuleDefinition, the result is not kept and nothing is added to
        // koinModule.getEagerInstances() afterwards.
        module.saveMapping(
                org.koin.core.definition.BeanDefinitionKt.indexKey(playerDefinition.getPrimaryType(), null, org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier()),
                new org.koin.core.instance.FactoryInstanceFactory(playerDefinition),
                false
        );
        return Unit.INSTANCE;
    }
}
