/*
 * Passes friendId as a one-entry parameter map to applyFriendAsk and returns that call's result.
 */
package app.friend.data.store

class AgreeFriendRequest(
    private val repository: FriendRepository,
    private val friendId: String
) {
    suspend operator fun invoke() = run {
        val params = mapOf("friendId" to friendId)
        repository.api.applyFriendAsk(params)
    }
}
