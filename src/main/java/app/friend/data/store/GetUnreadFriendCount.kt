/*
 * Asks the API for the unread request count through queryUnreadAskCount.
 */
package app.friend.data.store

class GetUnreadFriendCount(
    private val repository: FriendRepository
) {
    suspend operator fun invoke() = run {
        repository.api.queryUnreadAskCount()
    }
}
