/*
 * Click handler for an MgsRoomFragment. Kind 1 dismisses the fragment's view. Kind 0 calls
 * requestJoinRoom, and then, if the presenter holds a game, sends the quit-click event with that
 * game's name, id and package. Any other kind throws a NullPointerException.
 */
package unnamed;

import android.view.View;

import app.pandora.AnalyticsTracker;
import app.analytics2.EventNames;
import app.mgs.room.MgsRoomFragment;
import app.pandora.event.EventDescriptor;
import app.pandora.event.EventWrapper;

import com.meta.box.data.model.game.MetaAppInfoEntity;

import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GameInfoClickHandler extends Lambda implements Function1 {
    public final int kind;
    public final Object owner;

    public GameInfoClickHandler(int _kind, Object _owner) {
        super(1);
        kind = _kind;
        owner = _owner;
    }

    @Override
    public final Object invoke(Object p0) {
        if (kind != 0) {
            if (kind != 1) throw null;
            Intrinsics.checkNotNullParameter((View) p0, "it");
            ((MgsRoomFragment) owner).dismissView();
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter((View) p0, "it");
        ((MgsRoomFragment) owner).requestJoinRoom();
        // The event is skipped when getMetaApp returns null; requestJoinRoom has already run in
        // either case.
        MetaAppInfoEntity metaApp = ((MgsRoomFragment) owner).roomPresenter.getMetaApp();
        if (metaApp != null) {
            EventDescriptor eventDescriptor = EventNames.instance.getEventClickMgsGameQuit();
            Pair[] pairs = new Pair[3];
            // String.valueOf turns a null display name or id into the text null. The package name
            // is passed as it is.
            Pair pair = new Pair("gameName", String.valueOf(metaApp.getDisplayName()));
            pairs[0] = pair;
            Pair pair2 = new Pair("gameId", String.valueOf(metaApp.getId()));
            pairs[1] = pair2;
            Pair pair3 = new Pair("gamepkg", metaApp.getPackageName());
            pairs[2] = pair3;
            // The three pairs become one map and are added with putParams before the event is
            // sent.
            Map params = MapsKt.mapOf(pairs);
            Intrinsics.checkNotNullParameter(eventDescriptor, "event");
            EventWrapper eventWrapper = AnalyticsTracker.instance.createEvent(eventDescriptor);
            eventWrapper.putParams(params);
            eventWrapper.send();
        }
        return Unit.INSTANCE;
    }
}
