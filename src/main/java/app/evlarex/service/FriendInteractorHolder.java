package app.evlarex.service;

import kotlin.Lazy;

/**
 * 依赖持有类。
 */
public final class FriendInteractorHolder {

    public static final FriendInteractorHolder INSTANCE = new FriendInteractorHolder();

    public static final Lazy service = kotlin.LazyKt.lazy(FriendInteractorLookup.INSTANCE);

}
