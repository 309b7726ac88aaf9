/*
 * Calls clearUnreadAskCount on the repository API and returns its result unchanged.
 */
package app.friend.data.store

class MarkAllFriendRequestsAsRead(
    private val repository: FriendRepository
) {
    suspend operator fun invoke() = run {
        repository.api.clearUnreadAskCount()
    }
}
