package app.di;

import app.account.storage.AppKvStore;
import app.interactor.AccountInteractor;
import app.interactor.DeviceInteractor;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Builds the EnvironmentInfo that the common request headers read, from the stores, the account,
 * the device and the app's context.
 */
public final class EnvironmentInfoDefinition extends Lambda<EnvironmentInfo> implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, EnvironmentInfo> {
    public static final EnvironmentInfoDefinition INSTANCE = new EnvironmentInfoDefinition();

    public EnvironmentInfoDefinition() {
        super(2);
    }

    @Override
    public EnvironmentInfo invoke(org.koin.core.scope.Scope single, org.koin.core.parameter.ParametersHolder it) {
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        return new EnvironmentInfo(
                (AppKvStore) single.get(Reflection.getOrCreateKotlinClass(AppKvStore.class), null, null),
                (AccountInteractor) single.get(Reflection.getOrCreateKotlinClass(AccountInteractor.class), null, null),
                (DeviceInteractor) single.get(Reflection.getOrCreateKotlinClass(DeviceInteractor.class), null, null),
                org.koin.android.ext.koin.ModuleExtKt.androidContext(single));
    }
}
