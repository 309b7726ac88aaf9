/*
 * Turns a tap on a child view of a chat message item into launching a game for the user who sent
 * it. It reads the message at the tapped position from the tab's own message adapter. It then
 * walks message, extra, user and id, and passes that id to the tab's game listener. Any null link
 * along the way ends the handler with no effect.
 */
package app.mgs.room;

import android.view.View;

import app.mgs.listener.MgsGameListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meta.box.data.model.mgs.MGSMessage;
import com.meta.box.data.model.mgs.MGSMessageExtra;
import com.meta.box.data.model.mgs.MgsImUser;
import com.meta.box.ui.mgs.expand.MgsRoomTabView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MgsItemClickListener implements com.chad.library.adapter.base.listener.OnItemChildClickListener {
    public final MgsRoomTabView roomTab;

    public MgsItemClickListener(MgsRoomTabView roomTab) {

        this.roomTab = roomTab;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MgsRoomTabView tabView = this.roomTab;
        Intrinsics.checkNotNullParameter(tabView, "this$0");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(view, "view");
        // The tab's adapter is read rather than the adapter argument, so both must show the same
        // list.
        BaseQuickAdapter<?, ?> messageAdapter = tabView.messageAdapter;
        if (messageAdapter != null) {
            List<?> data = messageAdapter.getData();
            if (data != null) {
                // The position must be a valid index into that list, and the cast assumes every
                // item is a chat message.
                MGSMessage message = (MGSMessage) data.get(position);
                if (message != null) {
                    MGSMessageExtra extra = message.getMgsMessageExtra();
                    if (extra != null) {
                        MgsImUser imUser = extra.getImUser();
                        if (imUser != null) {
                            String id = imUser.getId();
                            if (id != null) {
                                MgsGameListener gameListener = tabView.gameListener;
                                if (gameListener != null) {
                                    gameListener.launchGame(id);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
