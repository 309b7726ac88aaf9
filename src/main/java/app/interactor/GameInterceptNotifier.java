/*
 * Kotlin single-argument function that receives an AdManager download listener, passes it the
 * captured entity and intercept code through onIntercept, and returns Unit.
 */
package app.interactor;

import com.meta.box.data.model.game.MetaAppInfoEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class GameInterceptNotifier extends Lambda implements Function1 {
    public final int code;
    public final MetaAppInfoEntity entity;

    @Override
    public Object invoke(Object o1) {
        AdManager.DownloadListener listener = (AdManager.DownloadListener) o1;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listener, "$this$dispatchOnMainThread");
        // The entity and code are fixed at construction, so every invocation reports the same
        // pair.
        listener.onIntercept(entity, code);
        return Unit.INSTANCE;
    }

    public GameInterceptNotifier(MetaAppInfoEntity entity, int i) {
        super(1);
        this.entity = entity;
        this.code = i;
    }
}
