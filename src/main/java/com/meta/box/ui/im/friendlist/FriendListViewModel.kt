package com.meta.box.ui.im.friendlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.data.remote.DataApiService
import app.interactor.FriendInteractor
import com.meta.box.biz.friend.internal.model.STATUS_PLAYING
import com.meta.box.biz.friend.internal.model.toLocalStatus
import com.meta.box.biz.friend.model.FriendInfo

/**
 * The signed-in user's friends: playing first, then online, then offline; each group by name.
 */
class FriendListViewModel(
    private val metaRepository: DataApiService,
    private val friendInteractor: FriendInteractor,
) : ViewModel() {

    val friends: LiveData<List<FriendInfo>> = friendInteractor.onAvailable().map { list ->
        list.sortedWith(compareBy<FriendInfo>({ order(it) }, { displayName(it) }))
    }

    fun refresh() {
        friendInteractor.refreshFriendsAsync()
    }

    private fun order(friend: FriendInfo): Int = when (friend.status?.toLocalStatus()) {
        STATUS_PLAYING -> 0
        1 -> 1
        else -> 2
    }

    companion object {
        fun displayName(friend: FriendInfo): String = friend.remark?.takeIf { it.isNotBlank() } ?: friend.name.orEmpty()
    }
}
