package app.web.gamejsapi.ext;

import kotlin.LazyKt;

import kotlin.Lazy;

public final class GameServiceHolder {
    /**
     * Created on first access through ServiceFactory, then reused.
     */
    public static final Lazy service = LazyKt.lazy(ServiceFactory.instance);
}
