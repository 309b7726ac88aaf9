package ads.manager;

import y.Unit;
import y.v.c.Function1;
import y.v.d.FunctionReferenceImpl;

/**
 * Lets a callback run preloadVideo on the held AdManager. The argument must be a Number.
 */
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
