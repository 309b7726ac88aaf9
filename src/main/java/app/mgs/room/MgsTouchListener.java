/*
 * Logs an analytics event each time the chat input in the room tab is pressed down. The event is
 * tagged with the current game's name, id and package and a fixed chatroom location.
 */
package app.mgs.room;

import android.view.MotionEvent;
import android.view.View;

import app.analytics2.EventNames;
import app.mgs.listener.MgsGameListener;
import app.pandora.RemoteConfig;
import app.pandora.event.EventDescriptor;


import com.meta.box.data.model.game.MetaAppInfoEntity;
import com.meta.box.ui.mgs.expand.MgsRoomTabView;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class MgsTouchListener implements View.OnTouchListener {
    public final MgsRoomTabView roomTab;

    public MgsTouchListener(MgsRoomTabView roomTab) {

        this.roomTab = roomTab;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        MgsRoomTabView tabView = this.roomTab;
        Intrinsics.checkNotNullParameter(tabView, "this$0");
        // Action 0 is ACTION_DOWN.
        if (event.getAction() == 0) {
            MgsGameListener gameListener = tabView.gameListener;
            MetaAppInfoEntity found;
            // Without a game listener there is no game info, so each game field below is recorded
            // as the text "null", which is what String.valueOf returns for a null.
            if (gameListener == null) {
                found = null;
            } else {
                found = gameListener.getGameInfo();
            }

            MetaAppInfoEntity gameInfo = found;

            EventDescriptor clickEvent = EventNames.eventClickMgsMessageInput;
            Pair[] params = new Pair[]{
                    new Pair<>("gamename", String.valueOf(gameInfo == null ? null : gameInfo.getDisplayName())),
                    new Pair<>("gameid", String.valueOf(gameInfo == null ? null : gameInfo.getId())),
                    new Pair<>("location", "chatroom"),
                    new Pair<>("gamepkg", String.valueOf(gameInfo == null ? null : gameInfo.getPackageName()))
            };
            RemoteConfig.tracker.send(clickEvent, kotlin.collections.MapsKt.mapOf(params));
        }

        // Returning false leaves the touch unconsumed, so the input still gets focus and its usual
        // handling.
        return false;
    }
}
