/*
 * Adapts room events to a RoomMessageListener and forwards only two of them. A received message
 * goes to onMessageAdded, and a dismissal calls onMessagesLoaded with null; every other room
 * callback is empty. The no-argument constructor leaves the listener null, which turns both
 * forwards into no-ops. MgsInteractor is resolved through Koin only when getService is first
 * called.
 */
package app.mgs.message;

import com.meta.biz.mgs.data.model.Member;
import com.meta.biz.mgs.data.model.MgsPlayerInfo;
import com.meta.biz.mgs.data.model.MgsRoomInfo;
import com.meta.box.data.model.mgs.MGSMessage;

import java.util.ArrayList;

import app.interactor.MgsInteractor;
import app.mgs.listener.MgsRoomListener;

public final class RoomListenerImpl implements MgsRoomListener, org.koin.core.component.KoinComponent {
    public final RoomMessageListener listener;
    /**
     * SYNCHRONIZED mode makes concurrent first calls to getService resolve MgsInteractor once and
     * share the result.
     */
    public final kotlin.Lazy serviceLazy;

    public RoomListenerImpl(RoomMessageListener listener) {
        this.listener = listener;
        this.serviceLazy = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, new ServiceLazyInit(this, null, null));
    }

    public RoomListenerImpl() {
        this.listener = null;
        this.serviceLazy = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, new ServiceLazyInit(this, null, null));
    }

    @Override
    public void onApplyFriendResult(boolean success, String message) {

    }

    /**
     * The first call runs ServiceLazyInit; later calls return the cached instance.
     */
    public final MgsInteractor getService() {
        return (MgsInteractor) this.serviceLazy.getValue();
    }

    @Override
    public void onMessageReceived(MGSMessage data) {
        if (this.listener != null) {
            this.listener.onMessageAdded(data);
        }
    }

    @Override
    public void onRoomUpdated(MgsRoomInfo mgsRoomInfo) {
    }

    @Override
    public void onMemberUpdated(Member user) {
    }

    @Override
    public void onMemberRemoved(Member user, int oldRole) {
    }

    @Override
    public void onMemberAdded(Member user) {
    }

    @Override
    public void onPlayerStatusChanged(MgsPlayerInfo player, boolean isChanged) {
    }

    @Override
    public void onKicked() {
    }

    @Override
    public void onRoomDismissed() {
        if (this.listener != null) {
            this.listener.onMessagesLoaded(null);
        }
    }

    @Override
    public void onMemberListUpdated(ArrayList<Member> users) {
    }

    /**
     * ServiceLazyInit calls this to reach the root scope, because this class is not a scoped
     * component.
     */
    @Override
    public org.koin.core.Koin getKoin() {
        return org.koin.core.component.KoinComponent.DefaultImpls.getKoin(this);
    }
}
