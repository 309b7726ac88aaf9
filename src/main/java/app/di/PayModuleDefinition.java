/*
 * Serves as the module-declaration lambda run on the Koin module being built. It adds one IOpenApi
 * entry in the root scope, with no qualifier, whose instance PayApiDefinition creates, and returns
 * Unit once the mapping is saved.
 */
package app.di;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Registers PayApiDefinition as a Singleton entry keyed by IOpenApi, with an EmptyList.
 */
public final class PayModuleDefinition extends Lambda<Unit> implements Function1<org.koin.core.module.Module, Unit> {
    public static final PayModuleDefinition INSTANCE = new PayModuleDefinition();

    public PayModuleDefinition() {
        super(1);
    }

    @Override
    public Unit invoke(org.koin.core.module.Module koinModule) {
        Intrinsics.checkNotNullParameter(koinModule, "$this$module");
        // The arguments are scope qualifier, primary type, qualifier (null), creating lambda, kind
        // and secondary types; with no secondary types, only the IOpenApi class resolves to this
        // entry.
        org.koin.core.definition.BeanDefinition definition = new org.koin.core.definition.BeanDefinition<>(org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(com.tencent.mobileqq.openpay.api.IOpenApi.class), null, PayApiDefinition.INSTANCE, org.koin.core.definition.Kind.Singleton, EmptyList.INSTANCE);
        // The SingleInstanceFactory is kept so it can be added to koinModule.getEagerInstances() below.
        org.koin.core.instance.SingleInstanceFactory instanceFactory = new org.koin.core.instance.SingleInstanceFactory(
                definition);
                // The index key joins the primary type, the null qualifier and the root scope
                // qualifier; passing false does not allow an existing mapping under that key to be
                // overridden.
                koinModule.saveMapping(
                org.koin.core.definition.BeanDefinitionKt.indexKey(definition.getPrimaryType(), null, org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier()),
                instanceFactory, false
        );
        // eager instance registration when the module's flag is set
        if (koinModule.getCreatedAtStart()) {
            // PayModule.module passes false, so this line is not reached there and IOpenApi is
            // created on its first request.
            koinModule.getEagerInstances().add(instanceFactory);
        }
        return Unit.INSTANCE;
    }
}
