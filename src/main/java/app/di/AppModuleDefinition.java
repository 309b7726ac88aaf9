/*
 * Fills a Koin module with four root-scope singletons: EnvironmentInfo, Retrofit, OkHttpClient and
 * SimpleDiskLruCache, each built by its own definition object. Koin runs invoke once, with the new
 * Module as its argument, when AppModule.appModule is created. Each registration builds a
 * BeanDefinition and wraps it in a SingleInstanceFactory, which creates the instance on first
 * lookup and then returns that same instance. It stores the factory under a key made from the
 * type, no qualifier and the root scope. Unless the module is created at start, no definition runs
 * until something resolves its type, so the registration order does not set the order of
 * construction.
 */
package app.di;

import app.cache.SimpleDiskLruCache;
import retrofit2.Retrofit;
import okhttp3.OkHttpClient;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Kotlin lambda of arity one, matching the Function1 that the module DSL expects; super(1) records
 * that arity.
 */
public final class AppModuleDefinition extends Lambda implements Function1 {
    /**
     * One shared, stateless instance, handed to module() by AppModule.
     */
    public static final AppModuleDefinition INSTANCE = new AppModuleDefinition();

    public AppModuleDefinition() {
        super(1);
    }

    // Registers the singletons of this module.
    @Override
    public Object invoke(Object obj) {
        org.koin.core.module.Module module = (org.koin.core.module.Module) obj;
        // Throws if a null module is passed, before anything is registered.
        Intrinsics.checkNotNullParameter(module, "$this$module");
        // EnvironmentInfo singleton in the root scope, built by EnvironmentInfoDefinition.
        EnvironmentInfoDefinition envirmentHolder = EnvironmentInfoDefinition.INSTANCE;
        org.koin.core.definition.Kind kind = org.koin.core.definition.Kind.Singleton;
        org.koin.core.registry.ScopeRegistry.Companion qualifier = org.koin.core.registry.ScopeRegistry.Companion;
        // Every block uses the root scope qualifier, so these singletons live as long as the Koin
        // application, not a child scope.
        org.koin.core.qualifier.StringQualifier rootScope = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        EmptyList secondaryTypes = EmptyList.INSTANCE;
        // Arguments: scope qualifier, primary KClass, null qualifier, the building function,
        // Kind.Singleton and no secondary types, so the instance can be looked up only as
        // EnvironmentInfo itself, not by a supertype.
        org.koin.core.definition.BeanDefinition definition = new org.koin.core.definition.BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(EnvironmentInfo.class), null, envirmentHolder, kind, secondaryTypes);
        // saveMapping is called with false as its override flag, so the mapping is registered with
        // overriding of the same key disallowed.
        org.koin.core.instance.SingleInstanceFactory factory = new org.koin.core.instance.SingleInstanceFactory(definition); module.saveMapping(org.koin.core.definition.BeanDefinitionKt.indexKey(definition.getPrimaryType(), null, rootScope), factory, false);
        // Each factory joins the module's list only when module.getCreatedAtStart() is set; the four blocks differ
        // only in type and definition, so a new singleton follows the same steps.
        if (module.getCreatedAtStart()) {
            // Reached only when createdAtStart is true; appModule is built with false, so this add
            // is skipped there.
            module.getEagerInstances().add(factory);
        }
        // Retrofit singleton, built by RetrofitClientDefinition, with the same steps and type
        // Retrofit.
        RetrofitClientDefinition definition2 = RetrofitClientDefinition.INSTANCE;
        org.koin.core.definition.Kind kind2 = org.koin.core.definition.Kind.Singleton;
        org.koin.core.registry.ScopeRegistry.Companion qualifier2 = org.koin.core.registry.ScopeRegistry.Companion;
        org.koin.core.qualifier.StringQualifier rootScope2 = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        EmptyList secondaryTypes2 = EmptyList.INSTANCE;
        org.koin.core.definition.BeanDefinition definition3 = new org.koin.core.definition.BeanDefinition(rootScope2, Reflection.getOrCreateKotlinClass(Retrofit.class), null, definition2, kind2, secondaryTypes2);
        org.koin.core.instance.SingleInstanceFactory factory2 = new org.koin.core.instance.SingleInstanceFactory(definition3); module.saveMapping(org.koin.core.definition.BeanDefinitionKt.indexKey(definition3.getPrimaryType(), null, rootScope2), factory2, false);
        if (module.getCreatedAtStart()) {
            module.getEagerInstances().add(factory2);
        }
        // OkHttpClient singleton, built by OkHttpClientDefinition, registered the same way.
        OkHttpClientDefinition definition4 = OkHttpClientDefinition.INSTANCE;
        org.koin.core.definition.Kind kind3 = org.koin.core.definition.Kind.Singleton;
        org.koin.core.registry.ScopeRegistry.Companion qualifier3 = org.koin.core.registry.ScopeRegistry.Companion;
        org.koin.core.qualifier.StringQualifier rootScope3 = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        EmptyList secondaryTypes3 = EmptyList.INSTANCE;
        org.koin.core.definition.BeanDefinition definition5 = new org.koin.core.definition.BeanDefinition(rootScope3, Reflection.getOrCreateKotlinClass(OkHttpClient.class), null, definition4, kind3, secondaryTypes3);
        org.koin.core.instance.SingleInstanceFactory factory3 = new org.koin.core.instance.SingleInstanceFactory(definition5); module.saveMapping(org.koin.core.definition.BeanDefinitionKt.indexKey(definition5.getPrimaryType(), null, rootScope3), factory3, false);
        if (module.getCreatedAtStart()) {
            module.getEagerInstances().add(factory3);
        }
        // SimpleDiskLruCache singleton, built by SimpleDiskLruCacheDefinition.
        SimpleDiskLruCacheDefinition definition6 = SimpleDiskLruCacheDefinition.INSTANCE;
        org.koin.core.definition.Kind kind4 = org.koin.core.definition.Kind.Singleton;
        org.koin.core.registry.ScopeRegistry.Companion qualifier4 = org.koin.core.registry.ScopeRegistry.Companion;
        org.koin.core.qualifier.StringQualifier rootScope4 = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        EmptyList secondaryTypes4 = EmptyList.INSTANCE;
        org.koin.core.definition.BeanDefinition definition7 = new org.koin.core.definition.BeanDefinition(rootScope4, Reflection.getOrCreateKotlinClass(SimpleDiskLruCache.class), null, definition6, kind4, secondaryTypes4);
        org.koin.core.instance.SingleInstanceFactory factory4 = new org.koin.core.instance.SingleInstanceFactory(definition7); module.saveMapping(org.koin.core.definition.BeanDefinitionKt.indexKey(definition7.getPrimaryType(), null, rootScope4), factory4, false);
        if (module.getCreatedAtStart()) {
            module.getEagerInstances().add(factory4);
        }
        // Returns Unit because the module DSL takes a Function1 with no useful result.
        return Unit.INSTANCE;
    }
}
