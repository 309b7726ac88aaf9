/*
 * Resolves the ControllerConfigStore through ServiceFactory once, on first access, using Kotlin's
 * default synchronized lazy.
 */
package app.web.gamejsapi.ext;

import kotlin.LazyKt;

import kotlin.Lazy;
import app.interactor.ControllerConfigStore;

public final class GameServiceHolder {
    public static final Lazy<ControllerConfigStore> service = LazyKt.lazy(ServiceFactory.instance);
}
