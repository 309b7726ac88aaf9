package app.di;

/**
 * Builds the view model of a game's relevant-info page.
 */
public final class RelevantInfoViewModelDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final RelevantInfoViewModelDefinition INSTANCE = new RelevantInfoViewModelDefinition();

    public RelevantInfoViewModelDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) receiver;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        return new com.meta.box.ui.detail.RelevantInfoViewModule();
    }
}
