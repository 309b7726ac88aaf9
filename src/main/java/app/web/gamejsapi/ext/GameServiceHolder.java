package app.web.gamejsapi.ext;

import app.util.CoroutineUtils;

import kotlin.Lazy;

public final class GameServiceHolder {
    /**
     * Created on first access through ServiceFactory, then reused.
     */
    public static final Lazy service = CoroutineUtils.lazy(ServiceFactory.instance);
}
