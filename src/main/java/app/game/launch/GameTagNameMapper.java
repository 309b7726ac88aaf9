/*
 * A shared, stateless mapper from a GameTag to its tag string. VideoFeedItemBinder uses it as the
 * transform when it joins a game's tags into one line of text.
 */
package app.game.launch;

import com.meta.box.data.model.video.GameTag;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GameTagNameMapper extends Lambda implements Function1 {
    public static final GameTagNameMapper instance = new GameTagNameMapper();

    public GameTagNameMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        GameTag tag = (GameTag) obj;

        Intrinsics.checkNotNullParameter(tag, "it");

        return tag.getTag();
    }
}
