/*
 * Supplies the DAO returned by metaAppDao() on the AppDatabase found in the calling Koin scope, so
 * the database must be resolvable there.
 */
package app.di;

import com.meta.box.data.local.AppDatabase;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class AppDaoDefinition extends Lambda<Object> implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, Object> {
    public static final AppDaoDefinition INSTANCE = new AppDaoDefinition();

    public AppDaoDefinition() {
        super(2);
    }

    @Override
    public Object invoke(org.koin.core.scope.Scope single, org.koin.core.parameter.ParametersHolder it) {
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // The return type is Object, so callers get the DAO without its declared type and have to
        // cast it.
        return ((AppDatabase) single.get(Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null)).metaAppDao();
    }
}
