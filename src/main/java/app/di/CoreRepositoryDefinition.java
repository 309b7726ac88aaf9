package app.di;

import android.app.Application;

import app.data.remote.MetaDataApiService;
import app.interactor.PayInteractor;

/**
 * Factory behind the PayInteractor entry that AppModuleDefinitions registers with kind Singleton.
 */
public final class CoreRepositoryDefinition extends y.v.d.k implements y.v.c.p {
    public static final CoreRepositoryDefinition INSTANCE = new CoreRepositoryDefinition();

    public CoreRepositoryDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        d0.b.c.p.a scope = (d0.b.c.p.a) receiver;
        MetaDataApiService metaDataApiService = (MetaDataApiService) b.f.a.a.a.C(scope, "$this$single", (d0.b.c.m.a) parameters, "it", MetaDataApiService.class, null, null);
        Application application = b.s.a.e.a.j(scope);
        AppModuleDefinitions appModuleDefinitions = AppModuleDefinitions.INSTANCE;
        // PayInteractor takes the API service first, then the Application taken from the same
        // scope.
        return new PayInteractor(metaDataApiService, application);
    }
}
