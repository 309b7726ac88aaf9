package app.di;

import android.content.Context;

import app.interactor.VideoCacheInteractor;

/**
 * Factory behind the VideoCacheInteractor singleton entry; its receiver is labelled
 * "$this$single", not "$this$viewModel" as in the view model factories.
 */
public final class ContextServiceDefinition extends y.v.d.k implements y.v.c.p {
    public static final ContextServiceDefinition INSTANCE = new ContextServiceDefinition();

    public ContextServiceDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        d0.b.c.p.a scope = (d0.b.c.p.a) receiver;
        d0.b.c.m.a parametersHolder = (d0.b.c.m.a) parameters;
        y.v.d.j.e(scope, "$this$single");
        y.v.d.j.e(parametersHolder, "it");
        // VideoCacheInteractor needs only the Context from this scope.
        Context context = b.s.a.e.a.k(scope);
        AppModuleDefinitions appModuleDefinitions = AppModuleDefinitions.INSTANCE;
        return new VideoCacheInteractor(context);
    }
}
