/*
 * Kotlin function object that, given a one-argument listener, calls it with the entity captured at
 * construction and returns Unit; a null listener fails the not-null check before the call.
 */
package app.interactor;

import com.meta.box.data.model.game.MetaAppInfoEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MainThreadEntityDispatch extends Lambda implements Function1 {
    public final MetaAppInfoEntity entity;

    @Override
    public Object invoke(Object o1) {
        Function1 listener = (Function1) o1;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listener, "$this$dispatchOnMainThread");
        listener.invoke(entity);
        return Unit.INSTANCE;
    }

    public MainThreadEntityDispatch(MetaAppInfoEntity entity) {
        super(1);
        this.entity = entity;
    }
}
