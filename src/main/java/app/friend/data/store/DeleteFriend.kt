/*
 * Sends friendId as a one-entry map to the API's deleteFriend and returns that call's result.
 */
package app.friend.data.store

class DeleteFriend(
    private val repository: FriendRepository,
    private val friendId: String
) {
    suspend operator fun invoke() = run {
        val params = mapOf<String, String>("friendId" to friendId)
        repository.api.deleteFriend(params)
    }
}
