/*
 * Handles a click inside a row of the invite dialog's friend list, given the adapter, the clicked
 * view and the row position. A click on the avatar or name launches a background coroutine that
 * loads that friend's user card and hands the result to a UserCardCallback. A click on the invite
 * button runs checks in order: a current game must exist, an analytics event is sent, the friend
 * uuid must be non-empty, and the room must be ready. Only then does it launch a coroutine that
 * sends the room invite. It then marks the row as invited with the click time, rebinds that row,
 * and starts the dialog's countdown timer unless a refresh is already pending;
 * InviteCountdownTimer later clears that state.
 */
package app.mgs.invite;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.interactor.MgsInteractor;
import app.interactor.SendInviteRoomContinuation;
import app.interactor.ShowUserCardContinuation;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalvovan.ant.R;
import com.meta.biz.mgs.data.model.Member;
import com.meta.biz.mgs.data.model.MgsBriefRoomInfo;
import com.meta.biz.mgs.data.model.MgsRoomInfo;
import com.meta.box.data.model.game.MetaAppInfoEntity;
import com.meta.box.data.model.im.MgsFriendInfo;
import com.meta.box.data.model.im.MgsGameInviteEventInfo;
import com.meta.box.data.model.im.MgsInviteGameBriefInfo;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

import app.analytics2.EventNames;
import app.pandora.RemoteConfig;
import app.pandora.event.EventDescriptor;
import app.pandora.event.EventWrapper;

import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.GlobalScope;

/**
 * Arity-3 Kotlin lambda; invoke receives the adapter, the clicked View and a boxed position, in
 * that order, and always returns Unit.
 */
public final class FriendListClickListener extends Lambda implements Function3 {
    /**
     * The dialog whose adapter, interactor, context, current game and pendingFriendRefresh flag
     * every click reads, and for invites also updates.
     */
    public final GameInviteDialog dialog;

    public FriendListClickListener(GameInviteDialog dialog) {
        super(3);
        this.dialog = dialog;
    }

    @Override
    public Object invoke(Object clickedAdapter, Object view, Object position) {
        // The position arrives boxed as a Number; its int value indexes the adapter both for the
        // item lookup and for the row update after an invite.
        int intValue = ((Number) position).intValue();
        Intrinsics.checkNotNullParameter((BaseQuickAdapter) clickedAdapter, "$noName_0");

        final GameInviteDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter((View) view, "view");

        // friendListAdapter is read from the dialog on each use rather than cached; if it is null
        // here, the click ends in the uninitialized-property exception at the bottom before any
        // view id is looked at.
        BaseQuickAdapter baseQuickAdapter = dialog.friendListAdapter;
        if (baseQuickAdapter != null) {
            final MgsFriendInfo mgsFriendInfo = (MgsFriendInfo) baseQuickAdapter.getItem(intValue);
            // Dispatch on the clicked child's id; any other id does nothing and still returns
            // Unit.
            switch (((View) view).getId()) {
                case R.id.iv_mgs_room_my_friend_avatar:
                case R.id.tv_mgs_room_my_friend_name:
                    // The user-card lookup is launched in GlobalScope, so it is not tied to the
                    // dialog's lifetime. The callback receives the loaded player info, or null,
                    // and shows either the card or a failure toast.
                    MgsInteractor inviteViewModel = dialog.getMgsInteractor();
                    String uuid = mgsFriendInfo.getFriendInfo().getUuid();
                    UserCardCallback userCardCallback = new UserCardCallback(dialog);
                    Objects.requireNonNull(inviteViewModel);
                    Intrinsics.checkNotNullParameter(uuid, "uuid");
                    Intrinsics.checkNotNullParameter(userCardCallback, "callback");
                    kotlinx.coroutines.BuildersKt.launch(GlobalScope.INSTANCE, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ShowUserCardContinuation(inviteViewModel, uuid, userCardCallback, null));
                    break;
                case R.id.tv_mgs_room_my_friend_invite:
                    // Taken before any checks or launches, so the stored last-invite time is the
                    // moment of the click.
                    long currentTimeMillis = System.currentTimeMillis();

                    final String uuid2 = mgsFriendInfo.getFriendInfo().getUuid();
                    MetaAppInfoEntity currentGame = dialog.getCurrentGame();
                    // Without a current game there is nothing to invite to, so the click only
                    // toasts and stops; no analytics event is sent in this case.
                    if (currentGame == null) {
                        Context context = dialog.context;
                        String string = context.getString(R.string.fetch_game_detail_failed);
                        Intrinsics.checkNotNullParameter(context, "context");
                        // The toast is shown only for a non-empty resource string.
                        if (string != null && string.length() != 0) {
                            me.drakeet.support.toast.ToastCompat.makeText(context, string, Toast.LENGTH_SHORT).getBaseToast().show();
                        }
                        break;
                    } else {

                        // The choose-player event is sent before the uuid and room checks, so it
                        // is counted even when the invite is then refused. When statParams is null
                        // the event is sent without extra params.
                        EventDescriptor event = EventNames.inviteFriendChoosePlayerClick;

                        Map<String, String> statParams = dialog.getStatParams();
                        Intrinsics.checkNotNullParameter(event, "event");
                        EventWrapper eventWrapper = RemoteConfig.AnalyticsTracker.createEvent(event);
                        if (statParams != null) {
                            eventWrapper.putParams(statParams);
                        }
                        eventWrapper.send();

                        // An empty friend uuid leaves no one to address, so toast and stop before
                        // the room is read.
                        if (uuid2.length() == 0) {
                            Context context = dialog.context;
                            String string2 = context.getString(R.string.get_friend_info_error);
                            Intrinsics.checkNotNullParameter(context, "context");
                            if (string2 != null && string2.length() != 0) {
                                me.drakeet.support.toast.ToastCompat.makeText(context, string2, Toast.LENGTH_SHORT).getBaseToast().show();
                            }
                            break;
                        }

                        // room is null when the interactor holds no room info; every later read
                        // guards against that.
                        MgsRoomInfo room = dialog.getMgsInteractor().getRoomInfo();
                        final MgsRoomInfo parentRoomInfo = room != null ? room.getParentRoomInfo() : null;

                        // a parent room, when present, supplies the room id and state
                        final String roomIdFromCp;
                        final Integer roomState;
                        if (parentRoomInfo == null) {
                            // With no parent room, both values come from room itself, and both
                            // stay null when room is null.
                            roomIdFromCp = room != null ? room.getRoomIdFromCp() : null;
                            roomState = room != null ? room.getRoomState() : null;
                        } else {
                            roomIdFromCp = parentRoomInfo.getRoomIdFromCp();
                            roomState = parentRoomInfo.getRoomState();
                        }
                        ArrayList<Member> memberList;
                        int size;
                        // Member count, with a missing room or member list counting as 0. For
                        // example, a room whose member list is null gives size 0 and leads to the
                        // need-room toast below.
                        if (room != null && (memberList = room.getMemberList()) != null) {
                            size = memberList.size();
                        } else {
                            size = 0;
                        }

                        // An invite needs a room, at least one member and a non-empty CP room id;
                        // if any is missing, the need-room toast is shown. The member count always
                        // comes from room, even when the id and state came from the parent room.
                        if (room == null || size == 0 || (roomIdFromCp == null || roomIdFromCp.length() == 0)) {
                            Activity activity6 = dialog.getActivity();
                            String string3 = dialog.context.getString(R.string.invite_in_game_need_room);
                            if (activity6 != null) {
                                Toast.makeText(activity6, string3, Toast.LENGTH_SHORT).show();
                            }
                        } else if (roomState == null || roomState.intValue() != 0) {
                            Activity activity7 = dialog.getActivity();
                            String string4 = dialog.context.getString(R.string.can_not_invite_in_playing);
                            if (activity7 != null) {
                                Toast.makeText(activity7, string4, Toast.LENGTH_SHORT).show();
                            }
                        } else {

                            // The brief room info mixes sources: count, limit, name and show
                            // number come from room, while the id and state may come from the
                            // parent room.
                            MgsBriefRoomInfo mgsBriefRoomInfo = new MgsBriefRoomInfo(size, roomIdFromCp, room.getRoomLimit(), room.getRoomName(), room.getRoomShowNum(), roomState.intValue(), null);
                            MetaAppInfoEntity currentGame2 = dialog.getCurrentGame();
                            String iconUrl = currentGame2 != null ? currentGame2.getIconUrl() : null;

                            MetaAppInfoEntity currentGame3 = dialog.getCurrentGame();
                            String displayName = currentGame3 != null ? currentGame3.getDisplayName() : null;

                            MetaAppInfoEntity currentGame4 = dialog.getCurrentGame();
                            // getCurrentGame is read again here; if it returned null now,
                            // String.valueOf would give the four-letter text "null" as the game
                            // id, not an empty string.
                            String valueOf = String.valueOf(currentGame4 != null ? Long.valueOf(currentGame4.getId()) : null);

                            MetaAppInfoEntity currentGame5 = dialog.getCurrentGame();
                            String packageName;
                            // A missing game or package becomes "" before it passes through
                            // dialog.packageNameOr.
                            if (currentGame5 == null || (packageName = currentGame5.getPackageName()) == null) {
                                packageName = "";
                            }
                            String packageNameOr = dialog.packageNameOr(packageName);

                            MgsGameInviteEventInfo mgsGameInviteEventInfo = new MgsGameInviteEventInfo(mgsBriefRoomInfo, new MgsInviteGameBriefInfo(iconUrl, displayName, valueOf, packageNameOr), uuid2);
                            MgsInteractor inviteViewModel2 = dialog.getMgsInteractor();
                            Objects.requireNonNull(inviteViewModel2);
                            Intrinsics.checkNotNullParameter(mgsGameInviteEventInfo, "inviteInfo");

                            // resolved from Koin; fails when Koin has not been started
                            Koin koinApplication = GlobalContext.INSTANCE.getOrNull();
                            if (koinApplication == null) {
                                throw new IllegalStateException("KoinApplication has not been started");
                            }
                            MgsInteractor koinInteractor = (MgsInteractor) koinApplication.get(Reflection.getOrCreateKotlinClass(MgsInteractor.class), null, null);
                            // A null game id or CP room id is sent as "" to
                            // SendInviteRoomContinuation. The launch runs in GlobalScope and is
                            // not awaited, so the row below is marked without knowing whether
                            // sending succeeded.
                            String gameId = mgsGameInviteEventInfo.getGameInfo().getGameId();
                            if (gameId == null) {
                                gameId = "";
                            }
                            String cpRoomId = mgsGameInviteEventInfo.getRoomInfo().getRoomIdFromCp();
                            if (cpRoomId == null) {
                                cpRoomId = "";
                            }
                            String otherUuid = mgsGameInviteEventInfo.getOtherUuid();
                            kotlinx.coroutines.BuildersKt.launch(GlobalScope.INSTANCE, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SendInviteRoomContinuation(gameId, cpRoomId, otherUuid, null));

                            // Each re-read of friendListAdapter that finds null throws the
                            // uninitialized-property exception instead of skipping the row update.
                            BaseQuickAdapter baseQuickAdapter2 = dialog.friendListAdapter;
                            if (baseQuickAdapter2 != null) {
                                // The row is touched only while the position is still inside the
                                // adapter data; if the list shrank meanwhile, the invite is still
                                // sent but no row is marked and the timer is not started.
                                if (intValue < baseQuickAdapter2.getData().size()) {
                                    BaseQuickAdapter baseQuickAdapter3 = dialog.friendListAdapter;
                                    if (baseQuickAdapter3 != null) {
                                        ((MgsFriendInfo) baseQuickAdapter3.getData().get(intValue)).setClickedInvited(true);
                                        BaseQuickAdapter baseQuickAdapter4 = dialog.friendListAdapter;
                                        if (baseQuickAdapter4 != null) {
                                            ((MgsFriendInfo) baseQuickAdapter4.getData().get(intValue)).setLastInviteTime(currentTimeMillis);
                                            RecyclerView.Adapter adapter = dialog.friendListAdapter;
                                            if (adapter != null) {
                                                // A partial rebind with the
                                                // "payload_update_clicked_state" payload lets the
                                                // row's holder refresh only its invite state instead
                                                // of binding the whole row again.
                                                adapter.notifyItemChanged(intValue, "payload_update_clicked_state");
                                                // pendingFriendRefresh keeps one countdown running:
                                                // the first invite starts it, later invites only
                                                // mark rows, and InviteCountdownTimer.onFinish
                                                // either restarts it or resets the flag.
                                                if (!dialog.pendingFriendRefresh) {
                                                    dialog.pendingFriendRefresh = true;
                                                    dialog.getCountDownTimer().start();
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("friendListAdapter");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("friendListAdapter");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("friendListAdapter");
                                        throw null;
                                    }
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("friendListAdapter");
                                throw null;
                            }
                        }
                    }
                    break;
            }
            // Reached for every handled or ignored view id; only a missing adapter ends the call
            // with an exception.
            return Unit.INSTANCE;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("friendListAdapter");
            throw null;
        }
    }
}
