/*
 * Kotlin function reference that unboxes its Number argument to an int, calls preloadVideo on the
 * AdManager bound as receiver, and returns Unit.
 */
package ads.manager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class VideoPreloadRef extends FunctionReferenceImpl implements Function1 {
    @Override
    public Object invoke(Object arg) {
        int pos = ((Number) arg).intValue();
        ((AdManager) receiver).preloadVideo(pos);
        return Unit.INSTANCE;
    }

    public VideoPreloadRef(AdManager manager) {
        super(1, manager, AdManager.class, "preloadVideo", "preloadVideo(I)V", 0);
    }
}
