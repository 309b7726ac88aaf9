/*
 * Forwards the caller's whole parameter map unchanged to the API's addFriend call.
 */
package app.friend.data.store

class SendAddFriendRequest(
    private val repository: FriendRepository,
    private val params: Map<String, String>
) {
    suspend operator fun invoke() = run {
        repository.api.addFriend(params)
    }
}
