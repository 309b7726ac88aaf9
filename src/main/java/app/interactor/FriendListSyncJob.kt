package app.interactor

import com.meta.box.biz.friend.model.FriendInfo
import app.data.remote.updateFriendList

class FriendListSyncJob(
    private val owner: FriendInteractor,
    private val friendInfos: List<FriendInfo>
) {
    suspend fun run() {
        // Passes the whole list unchanged to the repository.
        owner.repository.updateFriendList(friendInfos)
    }
}
