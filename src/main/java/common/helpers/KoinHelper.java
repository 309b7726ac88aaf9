package common.helpers;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

/** The Koin steps that the module builders of app/di share: a factory definition saved under its index key, and a checked lookup. */
public final class KoinHelper {

    private KoinHelper() {
    }

    public static void registerFactory(BeanDefinition<?> definition, Module module, String indexKey, boolean allowOverride) {
        module.saveMapping(indexKey, new FactoryInstanceFactory<>(definition), allowOverride);
    }

    /** registerFactory with the default override flag (false) when bit 4 of mask is set. */
    public static void registerFactoryDefault(BeanDefinition<?> definition, Module module, String indexKey, boolean allowOverride, int mask) {
        registerFactory(definition, module, indexKey, (mask & 4) != 0 ? false : allowOverride);
    }

    public static Object getChecked(Scope scope, String scopeName, ParametersHolder parameters, String parametersName, Class<?> type, Qualifier qualifier, Function0<ParametersHolder> parametersFunction) {
        Intrinsics.checkNotNullParameter(scope, scopeName);
        Intrinsics.checkNotNullParameter(parameters, parametersName);
        return scope.get(Reflection.getOrCreateKotlinClass(type), qualifier, parametersFunction);
    }
}
