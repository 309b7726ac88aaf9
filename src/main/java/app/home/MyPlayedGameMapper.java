/*
 * Shared one-argument function that maps a MyPlayedGame to a Pair of its game id and package name,
 * so two entries compare equal when both values match.
 */
package app.home;

import com.meta.box.data.model.MyPlayedGame;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MyPlayedGameMapper extends Lambda implements Function1 {
    public static final MyPlayedGameMapper INSTANCE = new MyPlayedGameMapper();

    public MyPlayedGameMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        MyPlayedGame myPlayedGame = (MyPlayedGame) obj;
        // A null argument passes the cast but throws here.
        Intrinsics.checkNotNullParameter(myPlayedGame, "$this$filter");
        return new Pair(myPlayedGame.getGameId(), myPlayedGame.getPackageName());
    }
}
