/*
 * Observes the friend list for the invite dialog and rebuilds what the dialog shows on each
 * change. Friends are kept only when their local status is 1 or 2, then sorted by status and then
 * by remark. The first delivery for a dialog also sends a list-show analytics event carrying the
 * login state and game fields. The empty view and the recycler are then toggled by login state and
 * list emptiness, and the sorted list is handed to a FriendListSubmitJob coroutine.
 */
package app.mgs.invite;

import android.view.View;

import androidx.lifecycle.Observer;

import com.meta.box.biz.friend.internal.model.FriendStatus;
import com.meta.box.biz.friend.internal.model.FriendStatusKt;
import com.meta.box.biz.friend.model.FriendInfo;
import com.meta.box.data.model.game.MetaAppInfoEntity;

import java.util.ArrayList;
import java.util.List;

import app.analytics2.EventNames;
import app.pandora.RemoteConfig;
import app.pandora.event.EventDescriptor;
import app.pandora.event.EventWrapper;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.GlobalScope;

import unnamed.FriendInviteLambda;

public final class FriendListObserver implements Observer {
    public final GameInviteDialog dialog;

    @Override
    public final void onChanged(Object obj) {
        // The observed value is cast without a check to a FriendInfo list; a null value fails the
        // not-null check below.
        List<FriendInfo> list = (List) obj;

        final GameInviteDialog gameInviteDialog = dialog;
        Intrinsics.checkNotNullParameter(gameInviteDialog, "this$0");
        Intrinsics.checkNotNullExpressionValue(list, "it");
        List<FriendInfo> list2 = new ArrayList<>();
        // keep only friends whose local status is 1 or 2
        for (final FriendInfo friendInfo : list) {

            FriendStatus status = friendInfo.getStatus();
            // A friend whose status is null gets a null local status and is dropped by the test
            // below.
            final Integer localStatus = status != null ? FriendStatusKt.toLocalStatus(status) : null;
            boolean contains = (localStatus != null && 2 == localStatus.intValue()) ||
                    (localStatus != null && 1 == localStatus.intValue());
            if (contains) {
                list2.add(friendInfo);
            }
        }

        // compareBy uses the status key first and the remark key only to break ties. sortedWith
        // returns a new list, which is copied into a mutable ArrayList for the job.
        List sortWith = kotlin.collections.CollectionsKt.sortedWith(list2, kotlin.comparisons.ComparisonsKt.compareBy(FriendInviteLambda.statusInstance, FriendInviteLambda.remarkInstance));
        ArrayList arrayList = new ArrayList(sortWith);
        // hasShownToast gates only this analytics event, so it is sent once per dialog, at the
        // first delivery, and later updates skip it.
        if (!gameInviteDialog.hasShownToast) {
            boolean hasFriends = !arrayList.isEmpty();
            // Being logged out wins over everything else: "self_not_logged_form" even when friends
            // remain. Otherwise an empty filtered list gives "no_friend_online_form" and anything
            // else gives "normal_form".
            String str = !gameInviteDialog.getAccountInteractor().isLoggedIn() ? "self_not_logged_form" : !hasFriends ? "no_friend_online_form" : "normal_form";

            EventDescriptor event = EventNames.inviteFriendFriendListShow;
            Pair[] pairArr = new Pair[4];
            pairArr[0] = new Pair("type", str);

            MetaAppInfoEntity currentGame = gameInviteDialog.getCurrentGame();
            // A null current game turns the id into the text "null", while name and package below
            // fall back to "".
            String gameId = String.valueOf(currentGame != null ? Long.valueOf(currentGame.getId()) : null);
            pairArr[1] = new Pair("gameid", gameId);

            MetaAppInfoEntity currentGame2 = gameInviteDialog.getCurrentGame();
            String displayName;
            if (currentGame2 == null || (displayName = currentGame2.getDisplayName()) == null) {
                displayName = "";
            }
            pairArr[2] = new Pair("gamename", displayName);

            MetaAppInfoEntity currentGame3 = gameInviteDialog.getCurrentGame();
            String packageName;
            if (currentGame3 == null || (packageName = currentGame3.getPackageName()) == null) {
                packageName = "";
            }
            pairArr[3] = new Pair("gamepkg", packageName);

            Intrinsics.checkNotNullParameter(event, "event");
            Intrinsics.checkNotNullParameter(pairArr, "pairs");

            EventWrapper eventWrapper = RemoteConfig.AnalyticsTracker.createEvent(event);

            for (int i = 0; i < pairArr.length; i++) {
                eventWrapper.putParam((String) pairArr[i].getFirst(), pairArr[i].getSecond());
            }
            eventWrapper.send();
            gameInviteDialog.hasShownToast = true;
        }

        View view = gameInviteDialog.emptyLayout;
        if (view != null) {
            // 0 and 8 are View.VISIBLE and View.GONE. The empty layout shows only when the user is
            // logged in with no matching friends; the recycler only when logged in with at least
            // one. When logged out, both are hidden.
            view.setVisibility(arrayList.isEmpty() && gameInviteDialog.getAccountInteractor().isLoggedIn() ? 0 : 8);
        }

        View view2 = gameInviteDialog.friendRecyclerView;
        if (view2 != null) {
            view2.setVisibility(!arrayList.isEmpty() && gameInviteDialog.getAccountInteractor().isLoggedIn() ? 0 : 8);
        }

        // The sorted copy is handed over in GlobalScope on every change, including when it is
        // empty.
        kotlinx.coroutines.BuildersKt.launch(GlobalScope.INSTANCE, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new FriendListSubmitJob(gameInviteDialog, arrayList, null));
    }

    public FriendListObserver(GameInviteDialog dialog) {
        this.dialog = dialog;
    }
}
