/*
 * Supplies a FeedbackViewModel with four collaborators resolved from the Koin scope: the file
 * uploader, the device and account interactors, and the API service. Each invoke makes a new view
 * model.
 */
package app.di;

import app.data.remote.DataApiService;
import app.interactor.AccountInteractor;
import app.interactor.DeviceInteractor;
import app.interactor.UploadFileInteractor;
import com.meta.box.ui.feedback.FeedbackViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class FeedbackViewModelFactory extends Lambda implements Function2 {
    public static final FeedbackViewModelFactory INSTANCE = new FeedbackViewModelFactory();
    public FeedbackViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope koinRegistry = (org.koin.core.scope.Scope) receiver;
        org.koin.core.parameter.ParametersHolder parametersHolder = (org.koin.core.parameter.ParametersHolder) parameters;
        // Throw on a null scope or parameter holder before any of the four lookups.
        Intrinsics.checkNotNullParameter(koinRegistry, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // Lookups run left to right in argument order, so a missing UploadFileInteractor
        // definition fails before the other three are requested. Keep the order in step with the
        // constructor: all four arguments have distinct types, so a mismatch shows up as a compile
        // error.
        return new FeedbackViewModel((UploadFileInteractor) koinRegistry.get(Reflection.getOrCreateKotlinClass(UploadFileInteractor.class), null, null), (DeviceInteractor) koinRegistry.get(Reflection.getOrCreateKotlinClass(DeviceInteractor.class), null, null), (AccountInteractor) koinRegistry.get(Reflection.getOrCreateKotlinClass(AccountInteractor.class), null, null), (DataApiService) koinRegistry.get(Reflection.getOrCreateKotlinClass(DataApiService.class), null, null));
    }
}
