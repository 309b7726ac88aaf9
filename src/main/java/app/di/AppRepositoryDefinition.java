package app.di;

import app.data.remote.MetaDataApiService;
import app.interactor.JerryAdInteractor;

public final class AppRepositoryDefinition extends y.v.d.k implements y.v.c.p {
    public static final AppRepositoryDefinition INSTANCE = new AppRepositoryDefinition();

    public AppRepositoryDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        // C takes the receiver and parameters with their labels, then the class to look up, here
        // MetaDataApiService, and two nulls.
        MetaDataApiService metaDataApiService = (MetaDataApiService) b.f.a.a.a.C((d0.b.c.p.a) receiver, "$this$single", (d0.b.c.m.a) parameters, "it", MetaDataApiService.class, null, null);
        AppModuleDefinitions appModuleDefinitions = AppModuleDefinitions.INSTANCE;
        return new JerryAdInteractor(metaDataApiService);
    }
}
