/*
 * Supplies Koin with the recipe for a MetaVerseInteractor, constructed without any dependency from
 * the scope.
 */
package app.di;

import app.metaverse.bridge.MetaVerseInteractor;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class MetaVerseInteractorDefinition extends Lambda<MetaVerseInteractor> implements Function2<Scope, ParametersHolder, MetaVerseInteractor> {
  public static final MetaVerseInteractorDefinition INSTANCE = new MetaVerseInteractorDefinition();

  public MetaVerseInteractorDefinition() {
    super(2);
  }

  @Override public MetaVerseInteractor invoke(Scope $this$single, ParametersHolder it) {
    // Nothing is read from the scope or the parameters, so the result depends only on the
    // MetaVerseInteractor constructor.
    return new MetaVerseInteractor();
  }
}
