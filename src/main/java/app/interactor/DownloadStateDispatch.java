/*
 * Kotlin function object that takes a three-argument listener, calls it with the captured app
 * entity, true and false in that order, and returns Unit; a null listener fails the not-null check
 * before any call is made.
 */
package app.interactor;

import com.meta.box.data.model.game.MetaAppInfoEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class DownloadStateDispatch extends Lambda implements Function1 {
    public final MetaAppInfoEntity entity;

    @Override
    public Object invoke(Object o1) {
        Function3 it = (Function3) o1;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "$this$dispatchOnMainThread");
        Boolean bool = Boolean.TRUE;
        it.invoke(entity, bool, Boolean.FALSE);
        return Unit.INSTANCE;
    }

    public DownloadStateDispatch(MetaAppInfoEntity entity) {
        super(1);
        this.entity = entity;
    }

}
