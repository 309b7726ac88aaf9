/*
 * Forwards room events from MgsRoomListener to an optional MgsFloatBallCallback and keeps the
 * floating ball's room state. The closed and expanded atomic flags are set by updateState and read
 * by the event handlers to decide whether to count messages or pass events on. messageCount grows
 * only while closed and not expanded, and returns to zero on room dismissal or when updateState
 * leaves it open or expanded. Both interactors come from Koin lazily, with this controller acting
 * as the KoinComponent.
 */
package app.mgs;

import android.app.Application;

import app.mgs.listener.MgsRoomListener;

import com.meta.biz.mgs.data.model.Member;
import com.meta.biz.mgs.data.model.MgsPlayerInfo;
import com.meta.biz.mgs.data.model.MgsRoomInfo;
import com.meta.box.data.model.game.MetaAppInfoEntity;
import com.meta.box.data.model.mgs.MGSMessage;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

import app.interactor.MgsInteractor;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.LazyKt;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;

public final class MgsRoomController implements MgsRoomListener, KoinComponent {
    public final Application metaApp;
    /**
     * Both interactors are resolved once, on first access, under a lock.
     */
    public final Lazy mgsInteractor = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new MgsInteractorLazyInit(this, null, null));
    /**
     * Starts true, so messages received before any updateState call are counted unless expanded.
     */
    public AtomicBoolean isClosed = new AtomicBoolean(true);
    public AtomicBoolean isExpanded = new AtomicBoolean(false);
    public AtomicBoolean isReady = new AtomicBoolean(false);
    public MgsFloatBallCallback listener;
    /**
     * Counts messages received while closed and not expanded. It is reported through
     * onPlayerCount.
     */
    public int messageCount;
    public int bottomOffset;
    public final Lazy accountInteractor;
    public int screenHeight;

    public MgsRoomController(Application application, MgsFloatBallCallback mgsFloatBallCallback) {
        Intrinsics.checkNotNullParameter(application, "metaApp");
        this.metaApp = application;
        this.listener = mgsFloatBallCallback;
        LazyThreadSafetyMode lazyThreadSafetyMode = LazyThreadSafetyMode.SYNCHRONIZED;
        // Since this class is a KoinComponent but not a KoinScopeComponent, the initializer
        // resolves from the root scope.
        this.accountInteractor = LazyKt.lazy(lazyThreadSafetyMode, new AccountInteractorLazyInit(this, null, null));
    }

    public final MetaAppInfoEntity getAppInfo() {
        // The first call here forces mgsInteractor to resolve.
        return getMgsInteractor().gameInfo;
    }

    public final MgsInteractor getMgsInteractor() {
        return (MgsInteractor) this.mgsInteractor.getValue();
    }

    @Override
    public Koin getKoin() {
        // Uses the default KoinComponent lookup, which returns the global Koin context.
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    @Override
    public void onKicked() {
        // Kick, player and friend events reach the callback only while not expanded; otherwise
        // they are dropped, not queued.
        if (!this.isExpanded.get()) {
            MgsFloatBallCallback mgsFloatBallCallback = this.listener;
            if (mgsFloatBallCallback != null) {
                mgsFloatBallCallback.onDisconnected();
            }
        }
    }

    @Override
    public void onMemberUpdated(Member member) {
        Intrinsics.checkNotNullParameter(member, "user");
    }

    @Override
    public void onMemberAdded(Member member) {
        Intrinsics.checkNotNullParameter(member, "user");
    }

    @Override
    public void onMemberListUpdated(ArrayList<Member> arrayList) {
    }

    @Override
    public void onMemberRemoved(Member member, int oldRole) {
        Intrinsics.checkNotNullParameter(member, "user");
    }

    @Override
    public void onMessageReceived(MGSMessage mGSMessage) {
        Intrinsics.checkNotNullParameter(mGSMessage, "data");
        // For example, closed true and expanded false with a count of 2 makes it 3 and sends
        // onPlayerCount(3). In any other state the count is unchanged but still reported.
        if (this.isClosed.get() && !this.isExpanded.get()) {
            this.messageCount++;
        }
        Object[] objArr = {Boolean.valueOf(this.isClosed.get()), Boolean.valueOf(this.isExpanded.get())};
        timber.log.Timber.d("mgs_message_消息数据变化 isClose%s isExpand%s", objArr);
        MgsFloatBallCallback mgsFloatBallCallback = this.listener;
        if (mgsFloatBallCallback != null) {
            mgsFloatBallCallback.onPlayerCount(this.messageCount);
        }
    }

    @Override
    public void onPlayerStatusChanged(MgsPlayerInfo mgsPlayerInfo, boolean isSelf) {
        if (!this.isExpanded.get()) {
            MgsFloatBallCallback mgsFloatBallCallback = this.listener;
            if (mgsFloatBallCallback != null) {
                mgsFloatBallCallback.onPlayerChanged(mgsPlayerInfo, isSelf);
            }
        }
    }

    @Override
    public void onApplyFriendResult(boolean success, String message) {
        if (!this.isExpanded.get()) {
            MgsFloatBallCallback mgsFloatBallCallback = this.listener;
            if (mgsFloatBallCallback != null) {
                mgsFloatBallCallback.onApplyFriendResult(success, message);
            }
        }
    }

    @Override
    public void onRoomDismissed() {
        // Dismissal clears the count whatever the flags are, and reports zero.
        this.messageCount = 0;
        MgsFloatBallCallback mgsFloatBallCallback = this.listener;
        if (mgsFloatBallCallback != null) {
            mgsFloatBallCallback.onPlayerCount(0);
        }
    }

    @Override
    public void onRoomUpdated(MgsRoomInfo mgsRoomInfo) {
        // A null room marks the controller closed, and the null is still passed on to the
        // callback.
        if (mgsRoomInfo == null) {
            this.isClosed.set(true);
        }
        MgsFloatBallCallback mgsFloatBallCallback = this.listener;
        if (mgsFloatBallCallback != null) {
            mgsFloatBallCallback.onRoomUpdated(mgsRoomInfo);
        }
    }

    public final void updateState(boolean isClosed, boolean isExpanded) {
        this.isClosed.set(isClosed);
        this.isExpanded.set(isExpanded);
        // With no room info, nothing is reported and the count is left as is, though the flags are
        // already updated.
        if (getMgsInteractor().getRoomInfo() != null) {
            MgsFloatBallCallback mgsFloatBallCallback = this.listener;
            if (mgsFloatBallCallback != null) {
                // Closed is reported as status 8, open as 0.
                mgsFloatBallCallback.onRoomStatus(this.isClosed.get() ? 8 : 0);
            }
            // Open or expanded clears the count. For example, updateState(false, false) with a
            // count of 5 sends onRoomStatus(0), then onPlayerCount(0).
            if (!this.isClosed.get() || this.isExpanded.get()) {
                this.messageCount = 0;
                MgsFloatBallCallback mgsFloatBallCallback2 = this.listener;
                if (mgsFloatBallCallback2 != null) {
                    mgsFloatBallCallback2.onPlayerCount(0);
                }
            }
        }
    }
}
