/*
 * Creates an AdFreeHelper from the Application registered in the Koin scope; each invoke builds a
 * new helper, and the registration decides how often invoke runs.
 */
package app.di;

import android.app.Application;
import app.ad.adfree.AdFreeHelper;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class AppServiceDefinition extends Lambda<AdFreeHelper> implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, AdFreeHelper> {
    public static final AppServiceDefinition INSTANCE = new AppServiceDefinition();

    public AppServiceDefinition() {
        super(2);
    }

    @Override
    public AdFreeHelper invoke(org.koin.core.scope.Scope single, org.koin.core.parameter.ParametersHolder it) {
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // The Application is looked up by its Kotlin class with no qualifier and no parameters,
        // and the untyped result is cast.
        return new AdFreeHelper((Application) single.get(Reflection.getOrCreateKotlinClass(Application.class), null, null));
    }
}
