/*
 * Koin definition for AppUpdateTimeProvider that combines a bean from the Koin graph with the
 * Android application object, passing the store first and the Application second to match the
 * constructor.
 */
package app.di;

import app.interactor.AppUpdateTimeProvider;
import app.account.storage.AppKvStore;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Each invoke builds a new AppUpdateTimeProvider from the AppKvStore looked up through `single` by
 * Kotlin class and the Application returned by androidApplication(single).
 */
public final class UserRepositoryDefinition extends Lambda<AppUpdateTimeProvider> implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, AppUpdateTimeProvider> {
    public static final UserRepositoryDefinition INSTANCE = new UserRepositoryDefinition();

    public UserRepositoryDefinition() {
        super(2);
    }

    @Override
    public AppUpdateTimeProvider invoke(org.koin.core.scope.Scope single, org.koin.core.parameter.ParametersHolder it) {
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // androidApplication throws if Koin was started without an Android context, so this
        // definition needs that setup, just as AppKvStore needs its own definition within reach of
        // the scope.
        return new AppUpdateTimeProvider(
                (AppKvStore) single.get(Reflection.getOrCreateKotlinClass(AppKvStore.class), null, null),
                org.koin.android.ext.koin.ModuleExtKt.androidApplication(single)
        );
    }
}
