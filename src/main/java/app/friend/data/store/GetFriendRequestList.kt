/*
 * Passes page and pageSize straight to queryAskList and returns that suspending call's result.
 */
package app.friend.data.store

class GetFriendRequestList(
    private val repository: FriendRepository,
    private val page: Int,
    private val pageSize: Int
) {

    suspend operator fun invoke() = run {
        repository.api.queryAskList(page, pageSize)
    }
}
