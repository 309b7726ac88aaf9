/*
 * Handles taps on child views in the room's member list, choosing an action by which view was
 * tapped. It looks up the member at the given position in the tab's member adapter and passes that
 * member's open id to the tab's game listener. The member row requests opening, and the add-friend
 * label requests play. A missing adapter, list, member, open id or listener ends the handler
 * silently, and taps on other views do nothing.
 */
package app.mgs.room;

import android.view.View;

import app.mgs.listener.MgsGameListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalvovan.ant.R;
import com.meta.biz.mgs.data.model.Member;
import com.meta.box.ui.mgs.expand.MgsRoomTabView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RoomUserActionHandler extends Lambda implements Function3 {
    public final MgsRoomTabView roomTab;

    public RoomUserActionHandler(MgsRoomTabView roomTab) {
        super(3);
        this.roomTab = roomTab;
    }

    @Override
    public Object invoke(Object first, Object second, Object third) {
        BaseQuickAdapter adapter = (BaseQuickAdapter) first;
        View view = (View) second;
        // The position arrives boxed through the generic Function3 signature and is unboxed here.
        int position = ((Number) third).intValue();
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(view, "view");
        MgsRoomTabView tabView;
        switch (view.getId()) {
            case R.id.ll_room_user:
                // The tab's member adapter is read rather than the adapter argument, so both are
                // expected to hold the same list.
                BaseQuickAdapter<?, ?> memberAdapter = this.roomTab.memberAdapter;
                if (memberAdapter != null) {
                    List<?> members = memberAdapter.getData();
                    if (members != null) {
                        Member member = (Member) members.get(position);
                        if (member != null) {
                            String openId = member.getOpenId();
                            if (openId != null) {
                                MgsGameListener gameListener = this.roomTab.gameListener;
                                if (gameListener != null) {
                                    gameListener.onOpenRequested(openId);
                                }
                            }
                        }
                    }
                }
                // Without this break, the row case would fall through into the add-friend case.
                break;
            // The add-friend label routes the member's open id to onPlayRequested.
            case R.id.tv_external_add_friend:
                tabView = this.roomTab;

                BaseQuickAdapter<?, ?> friendAdapter = tabView.memberAdapter;
                if (friendAdapter != null) {
                    List<?> friends = friendAdapter.getData();
                    if (friends != null) {
                        Member friend = (Member) friends.get(position);
                        if (friend != null) {
                            String friendOpenId = friend.getOpenId();
                            if (friendOpenId != null) {
                                MgsGameListener listener = tabView.gameListener;
                                if (listener != null) {
                                    listener.onPlayRequested(friendOpenId);
                                }
                            }
                        }
                    }
                }
        }

        return Unit.INSTANCE;
    }
}
