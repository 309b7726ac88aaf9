/*
 * Reacts to tab selection by moving the room fragment's pager to its first page when the room tab
 * is chosen.
 */
package app.mgs.room;

import app.mgs.listener.MgsTabListener;

import com.meta.box.data.model.mgs.MgsTabEnum;
import com.meta.box.ui.view.CommonViewPager;

import kotlin.jvm.internal.Intrinsics;

public final class MgsTabSwitcher implements MgsTabListener {
    public final MgsRoomFragment room;

    public MgsTabSwitcher(MgsRoomFragment room) {

        this.room = room;
    }

    @Override
    public void onTabSelected(MgsTabEnum mgsTabEnum) {
        Intrinsics.checkNotNullParameter(mgsTabEnum, "mgsTabEnum");
        // Only ROOM_TAB has a case; any other tab value leaves the pager where it is.
        switch (mgsTabEnum) {
            case ROOM_TAB:
                CommonViewPager viewPager = this.room.getViewPager();
                // A pager that is not yet created is ignored.
                if (viewPager == null) {
                    return;
                }

                viewPager.setCurrentItem(0);
        }
    }
}
