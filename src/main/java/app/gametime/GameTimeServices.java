/*
 * Holds a lazily resolved MgsInteractor, looked up through GameServiceLookup on first access.
 */
package app.gametime;

import kotlin.Lazy;

public final class GameTimeServices {

    public static final GameTimeServices INSTANCE = null;
    public static final Lazy gameService$delegate = kotlin.LazyKt.lazy(GameServiceLookup.INSTANCE);
}
