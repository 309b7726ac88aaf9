/*
 * Builds a LogoffViewModel for Koin by resolving DataApiService, AccountInteractor and
 * LogoffInteractor from the receiver scope in the constructor's order. The shared INSTANCE holds
 * no state, so one object can serve every registration that uses it.
 */
package app.di;

import app.data.remote.DataApiService;
import app.interactor.AccountInteractor;
import app.interactor.LogoffInteractor;
import com.meta.box.ui.logoff.LogoffViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class LogoffViewModelDefinition extends Lambda<LogoffViewModel> implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, LogoffViewModel> {
    public static final LogoffViewModelDefinition INSTANCE = new LogoffViewModelDefinition();

    public LogoffViewModelDefinition() {
        super(2);
    }

    @Override
    public LogoffViewModel invoke(org.koin.core.scope.Scope viewModel, org.koin.core.parameter.ParametersHolder it) {
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // All three lookups run before the constructor, in argument order; if any type has no
        // definition reachable from this scope, Koin throws and no view model is built.
        return new LogoffViewModel(
                (DataApiService) viewModel.get(Reflection.getOrCreateKotlinClass(DataApiService.class), null, null),
                (AccountInteractor) viewModel.get(Reflection.getOrCreateKotlinClass(AccountInteractor.class), null, null),
                (LogoffInteractor) viewModel.get(Reflection.getOrCreateKotlinClass(LogoffInteractor.class), null, null)
        );
    }
}
