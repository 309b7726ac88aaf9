package app.di;

import com.meta.box.function.metaverse.MetaVerseViewModel;

/**
 * Builds MetaVerseViewModel with no lookups; receiver and parameters are checked under their
 * labels but not otherwise used.
 */
public final class MetaVerseViewModelDefinition extends y.v.d.k implements y.v.c.p {
    public static final MetaVerseViewModelDefinition INSTANCE = new MetaVerseViewModelDefinition();

    public MetaVerseViewModelDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        d0.b.c.p.a scope = (d0.b.c.p.a) receiver;
        d0.b.c.m.a parametersHolder = (d0.b.c.m.a) parameters;
        y.v.d.j.e(scope, "$this$viewModel");
        y.v.d.j.e(parametersHolder, "it");
        return new MetaVerseViewModel();
    }
}
