package app.di;

import app.data.remote.MetaDataApiService;
import com.meta.box.data.local.AppDatabase;
import com.meta.box.ui.parental.GameManagerModel;

/**
 * Returns a GameManagerModel, which takes MetaDataApiService then AppDatabase, each looked up by
 * class with null for the other two arguments.
 */
public final class GameManagerViewModelDefinition extends y.v.d.k implements y.v.c.p {
    public static final GameManagerViewModelDefinition INSTANCE = new GameManagerViewModelDefinition();

    public GameManagerViewModelDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        d0.b.c.p.a scope = (d0.b.c.p.a) receiver;
        d0.b.c.m.a parametersHolder = (d0.b.c.m.a) parameters;
        y.v.d.j.e(scope, "$this$viewModel");
        y.v.d.j.e(parametersHolder, "it");
        return new GameManagerModel((MetaDataApiService) scope.b(y.v.d.y_2.a(MetaDataApiService.class), null, null), (AppDatabase) scope.b(y.v.d.y_2.a(AppDatabase.class), null, null));
    }
}
