/*
 * Sends friendId and remark together as a two-entry map to addRemark and returns its result.
 */
package app.friend.data.store

class SetFriendRemark(
    private val repository: FriendRepository,
    private val friendId: String,
    private val remark: String
) {
    suspend operator fun invoke() = run {
        val params = mapOf("friendId" to friendId, "remark" to remark)
        repository.api.addRemark(params)
    }
}
