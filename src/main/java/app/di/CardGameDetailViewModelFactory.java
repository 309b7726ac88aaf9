/*
 * Produces a CardGameDetailViewModel for a view-model definition, resolving its dependencies from
 * the Koin scope given to invoke. Each call returns a fresh view model.
 */
package app.di;

import app.data.remote.DataApiService;
import app.interactor.MelreRiaManager;
import com.meta.box.ui.detail.card.CardGameDetailViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class CardGameDetailViewModelFactory extends Lambda implements Function2 {
    public static final CardGameDetailViewModelFactory INSTANCE = new CardGameDetailViewModelFactory();
    public CardGameDetailViewModelFactory() {
        super(2);
    }

    /**
     * The casts fail with ClassCastException if invoke receives anything other than a Koin scope
     * and a parameter holder, so only the container should call it.
     */
    @Override
    public Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope koinRegistry = (org.koin.core.scope.Scope) receiver;
        org.koin.core.parameter.ParametersHolder parametersHolder = (org.koin.core.parameter.ParametersHolder) parameters;
        // Guard against a null scope or parameter holder. The labels name the receiver and the
        // lambda parameter in the error.
        Intrinsics.checkNotNullParameter(koinRegistry, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // Two dependencies, DataApiService then MelreRiaManager, passed in constructor order.
        return new CardGameDetailViewModel((DataApiService) koinRegistry.get(Reflection.getOrCreateKotlinClass(DataApiService.class), null, null), (MelreRiaManager) koinRegistry.get(Reflection.getOrCreateKotlinClass(MelreRiaManager.class), null, null));
    }
}
