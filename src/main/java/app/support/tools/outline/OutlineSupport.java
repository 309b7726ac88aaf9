package app.support.tools.outline;

import common.helpers.KoinHelper;
import kotlin.jvm.functions.Function0;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

/** The checked Koin lookup of the module builders, under the name some of them use (common.helpers.KoinHelper.getChecked). */
public final class OutlineSupport {

    private OutlineSupport() {
    }

    public static Object checkAndGet(Scope scope, String scopeName, ParametersHolder parameters, String parametersName, Class<?> type, Qualifier qualifier, Function0<ParametersHolder> parametersFunction) {
        return KoinHelper.getChecked(scope, scopeName, parameters, parametersName, type, qualifier, parametersFunction);
    }
}
