/*
 * Click callback for the room tab's send control: any click sends the current message and returns
 * Unit.
 */
package app.mgs.room;

import android.view.View;

import com.meta.box.ui.mgs.expand.MgsRoomTabView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RoomTabClickHandler extends Lambda implements Function1 {
    public final MgsRoomTabView roomTab;

    public RoomTabClickHandler(MgsRoomTabView roomTab) {
        super(1);
        this.roomTab = roomTab;
    }

    @Override
    public Object invoke(Object value) {
        View view = (View) value;
        Intrinsics.checkNotNullParameter(view, "it");
        // Whether the send succeeded is not used here, unlike the editor action path, which
        // returns it.
        MgsRoomTabView.sendMessage(this.roomTab);
        return Unit.INSTANCE;
    }
}
