/*
 * Wraps friendId in a one-entry map for denyFriendAsk; invoke returns whatever that suspending
 * call yields.
 */
package app.friend.data.store

class DisAgreeFriendRequest(
    private val repository: FriendRepository,
    private val friendId: String
) {
    suspend operator fun invoke() = run {
        val params = mapOf("friendId" to friendId)
        repository.api.denyFriendAsk(params)
    }
}
