package com.meta.box.ui.im.friendrequest

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.remote.DataApiService
import app.interactor.FriendInteractor
import com.meta.box.biz.friend.FriendBiz
import com.meta.box.biz.friend.model.FriendRequestInfo
import kotlinx.coroutines.launch

/**
 * The friend requests the signed-in user received, page by page; agreeing or denying one changes its status.
 */
class FriendRequestListViewModel(
    private val metaRepository: DataApiService,
    private val friendInteractor: FriendInteractor,
) : ViewModel() {

    companion object {
        const val PAGE_SIZE = 20
        const val STATUS_AGREED = 1
        const val STATUS_DISAGREED = 2
    }

    /** The requests shown, whether it was the first page, and whether there are more. */
    data class RequestPage(val list: List<FriendRequestInfo>, val refresh: Boolean, val end: Boolean, val failed: Boolean)

    private val requestsLiveData = MutableLiveData<RequestPage>()
    val requests: LiveData<RequestPage> = requestsLiveData

    private val toastLiveData = MutableLiveData<String?>()
    val toast: LiveData<String?> = toastLiveData

    private var page = 1

    fun refresh() = load(true)

    fun loadMore() = load(false)

    private fun load(refresh: Boolean) = viewModelScope.launch {
        val target = if (refresh) 1 else page + 1
        val result = FriendBiz.getFriendRequestList(target, PAGE_SIZE)
        val data = result.data
        if (!result.isSuccess || data == null) {
            requestsLiveData.value = RequestPage(emptyList(), refresh, false, true)
            return@launch
        }
        page = target
        val list = data.dataList.orEmpty()
        requestsLiveData.value = RequestPage(list, refresh, data.end || list.isEmpty(), false)
    }

    /**
     * Agrees to or denies [info]; on success its status changes in place and true is returned.
     */
    suspend fun answer(info: FriendRequestInfo, agree: Boolean): Boolean {
        val result = if (agree) FriendBiz.agreeFriendRequest(info.uuid) else FriendBiz.disagreeFriendRequest(info.uuid)
        if (result.isSuccess && result.data == true) {
            info.status = if (agree) STATUS_AGREED else STATUS_DISAGREED
            if (agree) friendInteractor.refreshFriendsAsync()
            return true
        }
        toastLiveData.value = result.exception?.message
        return false
    }

    fun markAllRead() = viewModelScope.launch {
        val result = FriendBiz.markAllAsRead()
        if (result.isSuccess) friendInteractor.refreshUnreadRequestsAsync()
    }
}
