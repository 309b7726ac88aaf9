/*
 * Receives room events as a room listener and passes each one straight to a room view. Most calls
 * map one-to-one, with a few renames: a member update calls the view's onMemberAdded, a kick calls
 * onJoinClick and a dismissal clears the message list. It also exposes a Koin-resolved room
 * interactor and account interactor. Each is fetched on first use under a synchronized lazy, so
 * concurrent first calls get one instance. A room-info callback and its Observer wrapper are built
 * in the constructor, so a LiveData of room info can push updates into the same view.
 */
package app.mgs.room;

import androidx.lifecycle.Observer;

import app.interactor.AccountInteractor;
import app.interactor.MgsInteractor;
import app.mgs.listener.MgsRoomListener;

import com.meta.biz.mgs.data.model.Member;
import com.meta.biz.mgs.data.model.MgsPlayerInfo;
import com.meta.biz.mgs.data.model.MgsRoomInfo;
import com.meta.box.data.model.game.MetaAppInfoEntity;
import com.meta.box.data.model.mgs.MGSMessage;

import kotlin.LazyKt;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MgsRoomPresenter implements MgsRoomListener, KoinComponent {
    public final Lazy roomService;
    public final Lazy roomStore;
    /**
     * Set once from the constructor argument; every callback dereferences it without a null check.
     */
    public MgsRoomView view;

    @Override
    public void onRoomUpdated(MgsRoomInfo roomInfo) {
        view.updateRoomState(roomInfo);
    }

    @Override
    public final void onMessageReceived(MGSMessage message) {
        Intrinsics.checkNotNullParameter(message, "data");
        view.addMessage(message);
    }

    @Override
    public final void onApplyFriendResult(boolean success, String reason) {
        view.onApplyFriendResult(success, reason);
    }

    @Override
    public final void onMemberUpdated(Member user) {
        Intrinsics.checkNotNullParameter(user, "user");
        // Member updates are shown through the view's add path, not a separate update path.
        view.onMemberAdded(user);
    }

    @Override
    public final void onMemberRemoved(Member user, int type) {
        Intrinsics.checkNotNullParameter(user, "user");
        view.removeMember(user);
    }

    @Override
    public final void onMemberAdded(Member user) {
        Intrinsics.checkNotNullParameter(user, "user");
        view.addMember(user);
    }

    @Override
    public final void onPlayerStatusChanged(MgsPlayerInfo playerInfo, boolean isSelf) {
        view.showUserCard(playerInfo, isSelf);
    }

    public final Function1<MgsRoomInfo, Unit> onRoomChanged;

    /** onRoomChanged as the room-info observer that the panel adds and removes. */
    public final Observer<MgsRoomInfo> roomInfoCallback;

    public MgsRoomPresenter(MgsRoomView viewCall) {
        Intrinsics.checkNotNullParameter(viewCall, "viewCall");
        view = viewCall;
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        // Each lazy wraps a provider that asks Koin for its type, and the lookup happens only when
        // getValue is first called.
        Lazy lazy = LazyKt.lazy(mode, new RoomServiceProvider(this, null, null));
        this.roomService = lazy;
        lazy = LazyKt.lazy(mode, new RoomStoreProvider(this, null, null));
        this.roomStore = lazy;

        class RoomChangeCallback extends Lambda implements Function1 {
            @Override
            public Object invoke(Object value) {
                MgsRoomInfo info = (MgsRoomInfo) value;
                MgsRoomPresenter.this.view.updateRoomState(info);
                return Unit.INSTANCE;
            }

            public RoomChangeCallback() {
                super(1);
            }
        }

        // Must be created before roomInfoCallback, which wraps it.
        onRoomChanged = new RoomChangeCallback();
        roomInfoCallback = new RoomInfoCallbackObserver(onRoomChanged);
    }

    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    @Override
    public final void onMemberListUpdated(ArrayList<Member> members) {
        view.updateMembers(members);
    }

    @Override
    public final void onRoomDismissed() {
        // Passing null is how a dismissed room empties the chat list.
        view.setMessageList(null);
    }

    public final MetaAppInfoEntity getRoomAppInfo() {
        // Reading this forces the room interactor to resolve if it has not been resolved yet.
        return getRoomService().gameInfo;
    }

    public final AccountInteractor getAccountInteractor() {
        return (AccountInteractor) roomStore.getValue();
    }

    public final MgsInteractor getRoomService() {
        return (MgsInteractor) roomService.getValue();
    }

    @Override
    public final void onKicked() {
        // Being kicked is routed to the view's join-click handling.
        view.onJoinClick();
    }
}
