/*
 * Koin definition that gets the AppDatabase through KoinHelper.getChecked and returns the DAO from
 * its metaMyGameDao method.
 */
package app.di;

import com.meta.box.data.local.AppDatabase;
import common.helpers.KoinHelper;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.scope.Scope;

public final class MyGameDaoDefinition extends Lambda<Object> implements Function2<Scope, org.koin.core.parameter.ParametersHolder, Object> {
    public static final MyGameDaoDefinition instance = new MyGameDaoDefinition();

    public MyGameDaoDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
        AppDatabase database = (AppDatabase) KoinHelper.getChecked(scope, "$this$single", parameters, "it",
                AppDatabase.class, null, null);
        // Returned as Object, so the type callers resolve it by comes from how the definition is
        // registered, not from this method.
        return database.metaMyGameDao();
    }
}
