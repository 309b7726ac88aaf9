/*
 * Popup that lets a player in a running game invite friends or share the room. Its constructor
 * only sets up lazies: the three interactors come from Koin on first use, and the current game and
 * the analytics parameter map are read once and then cached. bindView must run before anything
 * reads friendListAdapter, because that field is set only there. showView registers
 * forever-observers on the friend list and the user info, and dismissView removes them, detaches
 * the adapter and cancels the countdown timer, so the two calls must stay paired. Share buttons go
 * through shareToChannel, which checks the game and the room before launching share-info creation.
 */
package app.mgs.invite;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics2.EventNames;
import app.evlarex.popup.BasePopupView;
import app.interactor.AccountInteractor;
import app.interactor.FriendInteractor;
import app.interactor.MgsInteractor;
import app.interactor.MgsShareInfoCreator;
import app.pandora.RemoteConfig;
import app.pandora.event.EventDescriptor;
import app.pandora.event.EventWrapper;
import kotlin.LazyKt;
import kotlinx.coroutines.BuildersKt;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import com.zalvovan.ant.R;
import com.meta.biz.mgs.data.model.MgsRoomInfo;
import com.meta.box.biz.friend.model.FriendInfo;
import com.meta.box.data.model.MetaUserInfo;
import com.meta.box.data.model.game.MetaAppInfoEntity;
import com.meta.box.data.model.im.MgsFriendInfo;
import com.meta.box.ui.mgs.invite.GameFriendListAdapter;
import com.meta.box.util.extension.ViewExtKt;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.GlobalScope;

public final class GameInviteDialog extends BasePopupView implements KoinComponent
{
    public RelativeLayout inviteRoot;
    public LinearLayout notLoginLayout;
    public LinearLayout emptyLayout;
    public RecyclerView friendRecyclerView;
    public boolean pendingFriendRefresh;
    /**
     * Set only in bindView; each read here throws UninitializedPropertyAccessException while it is
     * still null, so clearExpiredInvites must not run before bindView.
     */
    public GameFriendListAdapter friendListAdapter;
    public boolean hasShownToast;
    public final Context context;
    /**
     * Held weakly, so this field by itself does not keep the activity from being
     * garbage-collected.
     */
    public final WeakReference<Activity> activityRef;
    /**
     * Built on the first getCountDownTimer call; dismissView calls that getter, so it creates the
     * timer if nothing else did.
     */
    public final Lazy countDownTimer;
    public final Lazy friendInteractor;
    public final Lazy accountInteractor;
    public final Lazy mgsInteractor;
    /**
     * Cached after the first read, so later changes to the interactor's gameInfo are not seen
     * through getCurrentGame; packageNameOr reads gameInfo afresh instead.
     */
    public final Lazy currentGame;
    /**
     * Computed once from the cached game and reused for every event this dialog sends.
     */
    public final Lazy statParams;
    /**
     * Both observers are created in the constructor but registered only in showView and removed in
     * dismissView.
     */
    public final Observer<MetaUserInfo> userObserver;
    public final Observer<List<FriendInfo>> friendObserver;

    /**
     * Both arguments must be non-null; the context is later used for strings, Glide and the list's
     * layout manager.
     */
    public GameInviteDialog(Context metaApp, WeakReference<Activity> mWeakActivity)
    {
        super();
        Intrinsics.checkNotNullParameter(metaApp, "metaApp");
        Intrinsics.checkNotNullParameter(mWeakActivity, "mWeakActivity");
        context = metaApp;
        activityRef = mWeakActivity;
        class CountdownTimerProvider extends Lambda implements Function0
        {
            @Override
            public CountDownTimer invoke()
            {
                GameInviteDialog dialog = GameInviteDialog.this;
                Objects.requireNonNull(dialog);
                // Runs once, on the first getCountDownTimer call, and hands the timer this dialog.
                return new InviteCountdownTimer(dialog);
            }

            CountdownTimerProvider()
            {
                super(0);
            }
        }
        // Kotlin's single-argument lazy is synchronized by default as well, so each lazy here
        // initializes only once.
        countDownTimer = LazyKt.lazy(new CountdownTimerProvider());
        // SYNCHRONIZED lazies resolve each dependency once, even if first reached from several
        // threads.
        friendInteractor = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new FriendInteractorProvider(this, null, null));
        accountInteractor = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new AccountInteractorProvider(this, null, null));
        mgsInteractor = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new MgsInteractorProvider(this, null, null));
        class CurrentGameProvider extends Lambda implements Function0
        {
            @Override
            public MetaAppInfoEntity invoke()
            {
                // The first read of currentGame also triggers the Koin lookup of the MGS
                // interactor.
                return GameInviteDialog.this.getMgsInteractor().gameInfo;
            }

            CurrentGameProvider()
            {
                super(0);
            }
        }
        currentGame = LazyKt.lazy(new CurrentGameProvider());
        class StatisticsParamsProvider extends Lambda implements Function0
        {
            @Override
            public Map<String, ? extends String> invoke()
            {
                // All three getCurrentGame calls return the same cached value, so the fields
                // describe one game.
                MetaAppInfoEntity game = GameInviteDialog.this.getCurrentGame();
                MetaAppInfoEntity gameForName = GameInviteDialog.this.getCurrentGame();
                String displayName = gameForName != null ? gameForName.getDisplayName() : null;
                MetaAppInfoEntity gameForPackage = GameInviteDialog.this.getCurrentGame();
                String packageName = gameForPackage != null ? gameForPackage.getPackageName() : null;
                // Example: with no game the map is gameid "null", gamename "" and gamepkg "",
                // because the id goes through String.valueOf on a null Long while the name and
                // package fall back to empty strings; a game with id 7 and package "a.b" gives
                // gameid "7" and gamepkg "a.b".
                Pair[] pairs = new Pair[] {
                    new Pair("gameid", String.valueOf(game != null ? Long.valueOf(game.getId()) : null)),
                    new Pair("gamename", displayName != null ? displayName : ""),
                    new Pair("gamepkg", packageName != null ? packageName : "")
                };
                return kotlin.collections.MapsKt.mapOf(pairs);
            }

            StatisticsParamsProvider()
            {
                super(0);
            }
        }
        statParams = LazyKt.lazy(new StatisticsParamsProvider());
        userObserver = new LoginStateObserver(this);
        friendObserver = new FriendListObserver(this);
    }

    // Resets the "invited" state of friends whose invite is at least 10 seconds old
    public static final void clearExpiredInvites(GameInviteDialog dialog)
    {
        // Does nothing when the adapter holds no rows; throws if bindView has not created the
        // adapter yet.
        Objects.requireNonNull(dialog);
        // Read once, so every friend in this pass is measured against the same instant.
        long currentTime = System.currentTimeMillis();
        GameFriendListAdapter adapter = dialog.friendListAdapter;
        if (adapter == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("friendListAdapter");
            throw null;
        }
        Collection data = adapter.getData();
        boolean isEmpty = (data == null) || (data.isEmpty());
        if (!isEmpty)
        {
            GameFriendListAdapter adapter2 = dialog.friendListAdapter;
            if (adapter2 == null)
            {
                Intrinsics.throwUninitializedPropertyAccessException("friendListAdapter");
                throw null;
            }
            // Locks the adapter's data list object during the scan and update; this only excludes
            // other code that synchronizes on that same list.
            synchronized (adapter2.getData()) {
                GameFriendListAdapter adapter3 = dialog.friendListAdapter;
                if (adapter3 == null)
                {
                    Intrinsics.throwUninitializedPropertyAccessException("friendListAdapter");
                    throw null;
                }
                // The first pass keeps only friends whose invite was clicked; no other friend is
                // age-checked or refreshed.
                Iterable<MgsFriendInfo> friendInfos = (Iterable<MgsFriendInfo>) adapter3.getData();
                ArrayList<MgsFriendInfo> collection = new ArrayList<>();
                for (MgsFriendInfo friend : friendInfos)
                {
                    MgsFriendInfo info = friend;
                    if (info.getClickedInvited())
                    {
                        collection.add(info);
                    }
                }
                List<MgsFriendInfo> expiredFriends = collection;
                if (!expiredFriends.isEmpty())
                {
                    int k = 0;
                    for (MgsFriendInfo expiredInfo : expiredFriends)
                    {
                        int i = k + 1;
                        // Guards the row counter against int wraparound past Integer.MAX_VALUE.
                        if (k < 0)
                        {
                            kotlin.collections.CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        // Example: an invite stamped at 1,000 ms with the clock at 11,500 ms gives
                        // 10,500, which is at least 10,000, so it is reset; at 10,999 ms the gap
                        // is 9,999 and the friend stays invited.
                        if (currentTime - expiredInfo.getLastInviteTime() >= 10000L)
                        {
                            GameFriendListAdapter adapter4 = dialog.friendListAdapter;
                            if (adapter4 == null)
                            {
                                Intrinsics.throwUninitializedPropertyAccessException("friendListAdapter");
                                throw null;
                            }
                            // The second pass walks the full adapter list, so n is the adapter
                            // position; an index in the filtered list would point at the wrong
                            // row. Every row with a matching uuid is reset.
                            Iterator<MgsFriendInfo> iterator = ((List<MgsFriendInfo>) adapter4.getData()).iterator();
                            int n = 0;
                            while (iterator.hasNext())
                            {
                                MgsFriendInfo friendInfo = iterator.next();
                                int j = n + 1;
                                if (n < 0)
                                {
                                    kotlin.collections.CollectionsKt.throwIndexOverflow();
                                    throw null;
                                }
                                if (Intrinsics.areEqual(friendInfo.getFriendInfo().getUuid(), expiredInfo.getFriendInfo().getUuid()))
                                {
                                    friendInfo.setClickedInvited(false);
                                    GameFriendListAdapter adapter5 = dialog.friendListAdapter;
                                    if (adapter5 == null)
                                    {
                                        Intrinsics.throwUninitializedPropertyAccessException("friendListAdapter");
                                        throw null;
                                    }
                                    // RecyclerView passes this payload to the adapter's bind call,
                                    // so a partial rebind of just the clicked state is possible
                                    // instead of a full redraw.
                                    adapter5.notifyItemChanged(n, "payload_update_clicked_state");
                                }
                                n = j;
                            }
                        }
                        k = i;
                    }
                }
            }
        }
    }

    /**
     * Checks the game, then the room, logs the click event for the channel, and then starts
     * share-info creation with a ShareResultHandler for the outcome. A missing game or a
     * non-positive id shows fetch_game_detail_failed; a missing room or an empty roomIdFromCp
     * shows create_share_info_failed_no_room. Toasts need an activity: when getActivity returns
     * null, the failure is silent.
     */
    public static final void shareToChannel(GameInviteDialog dialog, String channel)
    {
        if (dialog.getCurrentGame() != null)
        {
            // getCurrentGame is cached, so this second read matches the null check above; an id of
            // 0 or below falls through to the game-detail toast.
            long id = dialog.getCurrentGame() != null ? dialog.getCurrentGame().getId() : 0L;
            if (id > 0L)
            {
                MgsRoomInfo roomInfo = dialog.getMgsInteractor().getRoomInfo();
                // A null room and an empty roomIdFromCp are handled alike, and both return before
                // any event or request.
                if (roomInfo == null || roomInfo.getRoomIdFromCp().length() == 0)
                {
                    Activity activity = dialog.getActivity();
                    String errorMsg = dialog.context.getString(R.string.create_share_info_failed_no_room);
                    if (activity != null)
                    {
                        Toast.makeText((Context)activity, errorMsg, Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    // Each case number is the String.hashCode of the literal its equals tests, so
                    // a colliding string must still match exactly; an unknown channel logs no
                    // event but still reaches the share request below.
                    switch (channel.hashCode())
                    {
                        case 2592:
                            if (channel.equals("QQ"))
                            {
                                EventNames eventNames = EventNames.instance;
                                EventDescriptor eventClickShareQQ = EventNames.eventClickShareQQ;
                                Map<String, String> params = dialog.getStatParams();
                                Intrinsics.checkNotNullParameter(eventClickShareQQ, "event");
                                EventWrapper wrapper = RemoteConfig.AnalyticsTracker.track(eventClickShareQQ);
                                if (params != null)
                                {
                                    wrapper.putParams(params);
                                }
                                wrapper.send();
                            }
                            break;
                        case 2785:
                            if (channel.equals("WX"))
                            {
                                EventDescriptor eventClickShareWechat = EventNames.eventClickShareWechat;
                                Map<String, String> params = dialog.getStatParams();
                                Intrinsics.checkNotNullParameter(eventClickShareWechat, "event");
                                EventWrapper wrapper2 = RemoteConfig.AnalyticsTracker.track(eventClickShareWechat);
                                if (params != null)
                                {
                                    wrapper2.putParams(params);
                                }
                                wrapper2.send();
                            }
                            break;
                        case 49682:
                            if (channel.equals("233"))
                            {
                                EventDescriptor eventClickShareVui = EventNames.eventClickShareVui;
                                Map<String, String> params3 = dialog.getStatParams();
                                Intrinsics.checkNotNullParameter(eventClickShareVui, "event");
                                EventWrapper wrapper3 = RemoteConfig.AnalyticsTracker.track(eventClickShareVui);
                                if (params3 != null)
                                {
                                    wrapper3.putParams(params3);
                                }
                                wrapper3.send();
                            }
                            break;
                    }
                    // Falls back to an empty package name when gameInfo or its package is null.
                    String pkgName = dialog.packageNameOr("");
                    String roomIdFromCp = roomInfo.getRoomIdFromCp();
                    String roomShowNum = roomInfo.getRoomShowNum();
                    MgsInteractor interactor = dialog.getMgsInteractor();
                    ShareResultHandler callback = new ShareResultHandler(dialog);
                    interactor.getClass();
                    Intrinsics.checkNotNullParameter(pkgName, "packageName");
                    Intrinsics.checkNotNullParameter("WX", "shareChannel");
                    Intrinsics.checkNotNullParameter(roomIdFromCp, "roomIdFromCp");
                    Intrinsics.checkNotNullParameter(roomShowNum, "roomShowNum");
                    Intrinsics.checkNotNullParameter(channel, "type");
                    Intrinsics.checkNotNullParameter(callback, "callback");
                    // Launched in GlobalScope with the default start, so the job runs
                    // independently of this dialog and dismissView does not cancel it.
                    BuildersKt.launch(GlobalScope.INSTANCE, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new MgsShareInfoCreator(pkgName, "WX", roomIdFromCp, roomShowNum, channel, callback, null));
                }
                return;
            }
        }
        // Reached only without a current game or with a non-positive id; the room branch returns
        // above.
        Activity activity2 = dialog.getActivity();
        String errMsg = dialog.context.getString(R.string.fetch_game_detail_failed);
        if (activity2 != null)
        {
            Toast.makeText((Context)activity2, errMsg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void dismissView()
    {
        EventNames eventNames = EventNames.instance;
        EventDescriptor eventGameInviteFriendList = EventNames.inviteFriendListCloseClick;
        Map<String, String> params = getStatParams();
        Intrinsics.checkNotNullParameter(eventGameInviteFriendList, "event");
        EventWrapper wrapper = RemoteConfig.AnalyticsTracker.track(eventGameInviteFriendList);
        if (params != null)
        {
            wrapper.putParams(params);
        }
        wrapper.send();
        ((FriendInteractor)friendInteractor.getValue()).onAvailable().removeObserver(friendObserver);
        getAccountInteractor().getUserInfo().removeObserver(userObserver);
        if (friendRecyclerView != null)
        {
            friendRecyclerView.setAdapter(null);
        }
        // getCountDownTimer builds the timer here if it was never used, so cancel always has an
        // instance.
        getCountDownTimer().cancel();
        super.dismissView();
    }

    @Override
    public void showView()
    {
        ((FriendInteractor)friendInteractor.getValue()).onAvailable().observeForever(friendObserver);
        getAccountInteractor().getUserInfo().observeForever(userObserver);
    }

    @Override
    public void bindView(View view)
    {
        Intrinsics.checkNotNullParameter(view, "view");
        inviteRoot = view.findViewById(R.id.rlMgsInviteRoot);
        notLoginLayout = view.findViewById(R.id.llMgsInviteNotLogin);
        emptyLayout = view.findViewById(R.id.llInviteFriendEmpty);
        friendRecyclerView = view.findViewById(R.id.rvInviteFriend);
        RelativeLayout root = inviteRoot;
        if (root != null)
        {
            // Action indexes as handled by InviteClickLambda: 0 for the root and 1 for the close
            // button both dismiss; 2 is the QR share ("233"), 3 is WX and 4 is QQ. Each listener
            // gets 500 as its throttle interval.
            ViewExtKt.setOnThrottledClickListener(root, 500, new InviteClickLambda(0, this));
        }
        ImageView closeButton = view.findViewById(R.id.ivMgsInviteClose);
        if (closeButton != null)
        {
            ViewExtKt.setOnThrottledClickListener(closeButton, 500, new InviteClickLambda(1, this));
        }
        LinearLayout qrCodeButton = view.findViewById(R.id.ll_qrcode_share);
        if (qrCodeButton != null)
        {
            ViewExtKt.setOnThrottledClickListener(qrCodeButton, 500, new InviteClickLambda(2, this));
        }
        LinearLayout wechatButton = view.findViewById(R.id.ll_wechat_share);
        if (wechatButton != null)
        {
            ViewExtKt.setOnThrottledClickListener(wechatButton, 500, new InviteClickLambda(3, this));
        }
        LinearLayout qqButton = view.findViewById(R.id.ll_qq_share);
        if (qqButton != null)
        {
            ViewExtKt.setOnThrottledClickListener(qqButton, 500, new InviteClickLambda(4, this));
        }
        // Glide is bound to the constructor's context, not to the activity.
        RequestManager glide = Glide.with(context);
        Intrinsics.checkNotNullExpressionValue(glide, "with(metaApp)");
        friendListAdapter = new GameFriendListAdapter(glide);
        // Clicks on the invite button, avatar and name inside a row go to FriendListClickListener.
        friendListAdapter.addChildClickViewIds(R.id.tv_mgs_room_my_friend_invite, R.id.iv_mgs_room_my_friend_avatar, R.id.tv_mgs_room_my_friend_name);
        GameFriendListAdapter adapter = friendListAdapter;
        if (adapter != null)
        {
            adapter.setOnItemChildClickListener(new FriendListClickListener(this)::invoke);
        }
        else
        {
            Intrinsics.throwUninitializedPropertyAccessException("friendListAdapter");
            throw null;
        }
        RecyclerView recyclerView = friendRecyclerView;
        if (recyclerView != null)
        {
            Context layout = context;
            // 1 is RecyclerView's vertical orientation; false keeps the normal, non-reversed item
            // order.
            recyclerView.setLayoutManager(new LinearLayoutManager(layout, 1, false));
        }
        RecyclerView recyclerView2 = friendRecyclerView;
        if (recyclerView2 != null)
        {
            GameFriendListAdapter adapter2 = friendListAdapter;
            if (adapter2 != null)
            {
                recyclerView2.setAdapter((RecyclerView.Adapter)adapter2);
            }
            else
            {
                Intrinsics.throwUninitializedPropertyAccessException("friendListAdapter");
                throw null;
            }
        }
    }

    public AccountInteractor getAccountInteractor()
    {
        return (AccountInteractor) accountInteractor.getValue();
    }

    public Map<String, String> getStatParams()
    {
        return (Map<String, String>) statParams.getValue();
    }

    /**
     * Reads gameInfo afresh on each call, unlike getCurrentGame, and returns value when there is
     * no game info or its package is null; with no game, packageNameOr("") returns "".
     */
    public final String packageNameOr(String value)
    {
        String pkgName = value;
        MetaAppInfoEntity config = getMgsInteractor().gameInfo;
        if (config != null)
        {
            String tempPkgName = config.getPackageName();
            if (tempPkgName == null)
            {
                tempPkgName = value;
            }
            pkgName = tempPkgName;
        }
        return pkgName;
    }

    public MgsInteractor getMgsInteractor()
    {
        return (MgsInteractor) mgsInteractor.getValue();
    }

    public CountDownTimer getCountDownTimer()
    {
        return (CountDownTimer) countDownTimer.getValue();
    }

    @Override
    public Koin getKoin()
    {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    public MetaAppInfoEntity getCurrentGame()
    {
        return (MetaAppInfoEntity) currentGame.getValue();
    }

    @Override
    public int getPortraitLayout()
    {
        return R.layout.view_mgs_invite;
    }

    @Override
    public int getLandscapeLayout()
    {
        return R.layout.view_mgs_invite_land;
    }

    @Override
    public int getGravityMode()
    {
        return -1;
    }
}
