/*
 * Registers the captured context as a Koin singleton of type Context; the module it fills is the
 * Module passed to invoke. Mode 1 adds only the Context definition. Mode 0 adds the same
 * definition and then also binds it under Application, so either type resolves to one shared
 * instance. Both paths key the definition by its type, no name qualifier and the root scope
 * qualifier. They also queue the factory as eager when the module is set to be created at start.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import org.koin.core.definition.BeanDefinitionKt;

import kotlin.jvm.functions.Function2;

import java.util.HashSet;
import java.util.List;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KClass;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.InstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.registry.ScopeRegistry;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ContextModuleLambda extends Lambda implements Function1 {

    public final int mode;
    /**
     * Returned unchanged by the provider lambda. The cast to Context runs inside the provider, so
     * a value of the wrong type only fails when the provider is called.
     */
    public final Object context;

    public ContextModuleLambda(final int mode, final Object context) {
        super(1);
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final Object invoke(final Object o) {
        final Kind singleton = Kind.Singleton;
        final int currentMode = this.mode;
        Unit unit;
        if (currentMode != 0) {
            if (currentMode != 1) {
                // Any mode other than 0 or 1 throws a NullPointerException, since throwing null
                // does that.
                throw null;
            }
            final Module module = (Module)o;
            // The provider ignores the scope and the parameters and hands back the captured
            // object, so the singleton factory holds that same object.
            final Function2<Scope, ParametersHolder, Context> contextProvider = (scope, parameters) -> (Context)this.context;
            final StringQualifier rootQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
            final EmptyList secondaryTypes = EmptyList.INSTANCE;
            final BeanDefinition definition = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(Context.class), null, contextProvider, singleton, secondaryTypes);
            final String key = BeanDefinitionKt.indexKey(definition.getPrimaryType(), null, rootQualifier);
            final SingleInstanceFactory factory = new SingleInstanceFactory<>(definition);
            // Stores the factory under the Context index key, with false passed for the override
            // flag.
            module.saveMapping(key, factory, false);
            // The factory joins the eager set only when the module was declared createdAtStart;
            // otherwise the singleton is built on its first request.
            if (module.getCreatedAtStart()) {
                module.getEagerInstances().add(factory);
            }
            unit = Unit.INSTANCE;
        }
        else {
            final Module module = (Module)o;
            final Function2<Scope, ParametersHolder, Context> contextProvider = (scope, parameters) -> (Context)this.context;
            final StringQualifier rootQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
            final EmptyList secondaryTypes = EmptyList.INSTANCE;
            final BeanDefinition definition = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(Context.class), null, contextProvider, singleton, secondaryTypes);
            final String key = BeanDefinitionKt.indexKey(definition.getPrimaryType(), null, rootQualifier);
            final InstanceFactory factory = new SingleInstanceFactory<>(definition);
            module.saveMapping(key, factory, false);
            if (module.getCreatedAtStart()) {
                ((HashSet)module.getEagerInstances()).add(factory);
            }
            // Also register the same definition under Application
            final KClass applicationClass = Reflection.getOrCreateKotlinClass(Application.class);
            final BeanDefinition boundDefinition = factory.getBeanDefinition();
            // Appends Application to the existing secondary types rather than replacing them; here
            // the list starts empty, which gives just [Application].
            final List boundTypes = CollectionsKt.plus(boundDefinition.getSecondaryTypes(), applicationClass);
            boundDefinition.setSecondaryTypes(boundTypes);
            final BeanDefinition factoryDefinition = factory.getBeanDefinition();
            // The second mapping reuses the same factory under an Application key built from the
            // definition's own qualifier and scope qualifier, with overriding allowed, so both
            // lookups share one instance.
            module.saveMapping(BeanDefinitionKt.indexKey(applicationClass, factoryDefinition.getQualifier(), factoryDefinition.getScopeQualifier()), factory, true);
            unit = Unit.INSTANCE;
        }
        return unit;
    }
}
