/*
 * Creates a FriendTabViewModel with no constructor arguments on each invoke, after null-checking
 * the scope and parameter holder supplied by the container.
 */
package app.di;

import com.meta.box.ui.im.FriendTabViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * The Lambda arity of 2 must match Function2, the shape in which the container calls it.
 */
public final class FriendTabViewModelFactory extends Lambda implements Function2 {
    public static final FriendTabViewModelFactory INSTANCE = new FriendTabViewModelFactory();
    public FriendTabViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope koinRegistry = (org.koin.core.scope.Scope) receiver;
        org.koin.core.parameter.ParametersHolder parametersHolder = (org.koin.core.parameter.ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(koinRegistry, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        return new FriendTabViewModel();
    }
}
