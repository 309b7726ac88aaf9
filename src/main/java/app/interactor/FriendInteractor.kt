package app.interactor

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import app.data.remote.MetaDataApiService
import app.friend.cmd.FriendListRefresher
import app.network.monitor.NetworkCallbackAdapter
import app.network.monitor.NetworkChangedInteractor
import app.network.monitor.NetworkType
import app.startup.ProcessType2 as ProcessType
import app.startup.diagnostics.CoreContext
import com.meta.box.biz.friend.FriendBiz
import com.meta.box.biz.friend.model.CompatibleLevel
import com.meta.box.biz.friend.model.FriendInfo
import com.meta.box.data.model.MetaUserInfo
import com.meta.box.data.model.event.FriendListUpdateEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Retrofit
import xiaofei.library.hermes.eventbus.HermesEventBus
import app.data.remote.getFriendList
import app.data.remote.updateFriendList

class FriendInteractor(
    private val context: Context,
    private val retrofit: Retrofit,
    val repository: MetaDataApiService,
    private val accountInteractor: AccountInteractor,
    private val networkChangedInteractor: NetworkChangedInteractor,
) {

    enum class LoadState {
        Init,
        Loading,
        CacheLoaded,
        Failed,
        Success
    }

    // The timestamp is accepted but not kept.
    class SyncState(
        val state: LoadState,
        val uuid: String? = null,
        timestamp: Long? = System.currentTimeMillis()
    )

    private var friendsState = SyncState(LoadState.Init)

    private var unreadRequestsState = SyncState(LoadState.Init)

    private val networkListener = object : NetworkCallbackAdapter() {
        override fun onTransportChanged(networkTransportType: NetworkType) {
            refreshIfStale()
        }
    }
    val userInfoObserver: Observer<in MetaUserInfo?> = UserInfoObserver(this)

    suspend fun init(processType: ProcessType) {
        // compareAndSet makes FriendBiz.init run once even when init is called again or from
        // several places.
        if (FriendBiz.initialized.compareAndSet(false, true)) {
            FriendBiz.init(CompatibleLevel.V2, retrofit, {
                // The uuid is read on each call, so it follows account changes; with no user it is
                // an empty string.
                accountInteractor.userInfo.value?.uuid ?: ""
            }, true)
        }
        // Only the main process observes the list, network and account. Other processes receive
        // list updates through the Hermes event bus.
        if (processType == CoreContext.mainProcess) {
            onAvailable().observeForever(FriendListObserver(this))
            networkChangedInteractor.register(networkListener)
            accountInteractor.userInfo.observeForever(userInfoObserver)
        } else {
            registerHermesEventBus()
        }
    }

    fun onAvailable(): LiveData<List<FriendInfo>> {
        return FriendBiz.friendList.asLiveData()
    }

    fun refreshFriendsAsync(): Job = GlobalScope.launch {
        // Marking Loading before the IO work makes refreshIfStale skip this list until the result
        // is stored.
        synchronized(this@FriendInteractor) {
            this@FriendInteractor.friendsState = SyncState(
                LoadState.Loading,
                accountInteractor.userInfo.value?.uuid,
                System.currentTimeMillis()
            )
        }
        val refresherResult  = withContext(Dispatchers.IO) { FriendListRefresher(200, 50) }
        // The uuid is read again here, after the refresh, rather than taken from the start of the
        // call.
        synchronized(this@FriendInteractor) {
            this@FriendInteractor.friendsState = SyncState(
                if (refresherResult.isSuccess) LoadState.Success else LoadState.Failed,
                accountInteractor.userInfo.value?.uuid,
                System.currentTimeMillis()
            )
        }
    }

    fun refreshUnreadRequestsAsync(): Job = GlobalScope.launch {
        synchronized(this@FriendInteractor) {
            this@FriendInteractor.unreadRequestsState = SyncState(
                LoadState.Loading,
                accountInteractor.userInfo.value?.uuid,
                System.currentTimeMillis()
            )
        }
        val dataResult = FriendBiz.refreshUnreadRequests()
        synchronized(this@FriendInteractor) {
            this@FriendInteractor.unreadRequestsState = SyncState(
                if (dataResult.isSuccess) LoadState.Success else LoadState.Failed,
                accountInteractor.userInfo.value?.uuid,
                System.currentTimeMillis()
            )
        }
    }

    /**
     * Reads both states without the lock, so a refresh that starts at the same moment can still be
     * launched twice.
     */
    fun refreshIfStale() {
        // 好友列表
        val isStaleFriend = this.friendsState.state == LoadState.Loading
                || this.friendsState.state == LoadState.CacheLoaded
        val isSuccessFriend = this.friendsState.state == LoadState.Success
        val isNoSameFriend = this.friendsState.uuid != accountInteractor.userInfo.value?.uuid
        // Refreshes unless a load is in progress or cached, and only when logged in. A Success
        // recorded for user A still refreshes once user B is current.
        if (!isStaleFriend && (!isSuccessFriend || isNoSameFriend) && accountInteractor.isLoggedIn()) {
            refreshFriendsAsync()
        }

        // 好友申请列表
        val isStaleUnreadRequest = this.unreadRequestsState.state == LoadState.Loading
                || this.unreadRequestsState.state == LoadState.CacheLoaded
        val isSuccessUnreadRequest = this.unreadRequestsState.state == LoadState.Success
        val isNoSameUnread = this.unreadRequestsState.uuid != accountInteractor.userInfo.value?.uuid
        if (!isStaleUnreadRequest && (!isSuccessUnreadRequest || isNoSameUnread) && accountInteractor.isLoggedIn()) {
            refreshUnreadRequestsAsync()
        }
    }

    suspend fun registerHermesEventBus() {
        // Registration comes first, so events still arrive when the fetch below fails or returns
        // nothing.
        HermesEventBus.getDefault().register(this)

        val friendList = repository.getFriendList()
        // A failed or empty fetch leaves the FriendBiz list as it was.
        if (!friendList.isSuccess()) {
            return
        }
        val data = friendList.data
        if (data.isNullOrEmpty()) {
            return
        }
        FriendBiz.updateFriendList(friendList.data, true)
    }

    public fun getUnreadRequestCount(): LiveData<Int> {
        return FriendBiz.unreadRequestCount.asLiveData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFriendStateChange(event: FriendListUpdateEvent): Job {
        // The handler runs on the main thread, so the update is launched instead of done in place.
        return GlobalScope.launch {
            FriendBiz.updateFriendList(event.newFriendList, true)
        }
    }
}
