/*
 * Forwards page and pageSize unchanged to queryFriendList and returns that suspending call's
 * result.
 */
package app.friend.data.store

class GetFriendList(
    private val repository: FriendRepository,
    private val page: Int,
    private val pageSize: Int
) {
    suspend operator fun invoke() = run {
        repository.api.queryFriendList(page, pageSize)
    }
}
