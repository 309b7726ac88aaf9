package app.gametime;

import y.Lazy;

public final class GameTimeServices {

    public static final GameTimeServices INSTANCE = null;
    /**
     * Holds a Lazy built over GameServiceLookup, which resolves MgsInteractor through Koin.
     */
    public static final Lazy gameService$delegate = b.s.a.e.a.C0(GameServiceLookup.INSTANCE);
}
