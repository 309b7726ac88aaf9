/*
 * Click listener that dismisses the room fragment's view on any click, whichever view was tapped.
 */
package app.mgs.room;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ViewClickListener implements View.OnClickListener {
    public final MgsRoomFragment host;

    public ViewClickListener(MgsRoomFragment host) {

        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        MgsRoomFragment fragment = this.host;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.dismissView();
    }
}
