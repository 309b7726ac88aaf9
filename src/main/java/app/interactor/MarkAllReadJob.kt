/*
 * Marks all friend requests read, then refreshes unread requests only when that succeeds.
 */
package app.interactor

import com.meta.box.biz.friend.FriendBiz

internal class MarkAllReadJob(
    private val friendInteractor: FriendInteractor
) {
    suspend fun run() {
        val result = FriendBiz.markAllAsRead()
        if (result.isSuccess) {
            friendInteractor.refreshUnreadRequestsAsync()
        }
    }
}
