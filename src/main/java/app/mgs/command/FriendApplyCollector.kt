package app.mgs.command

import app.mgs.event.RoomRegistry
import com.meta.biz.mgs.data.model.DataResult
import com.meta.biz.mgs.data.model.data
import com.meta.biz.mgs.data.model.succeeded
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes each friend-request result to [onResult]; on success marks the member
 * with [openId] in the room of [gameId] as a friend and notifies the room's listeners.
 */
class FriendApplyCollector(
    private val onResult: (DataResult<Boolean>) -> Unit,
    private val gameId: String,
    private val openId: String,
) : FlowCollector<DataResult<Boolean>> {

    override suspend fun emit(value: DataResult<Boolean>) {
        // Runs for every value, errors included, before any room update.
        onResult(value)
        // Only a Success carrying true changes the room; a missing room or member list is skipped.
        if (value.succeeded && value.data == true) {
            RoomRegistry.rooms[gameId]?.let { room ->
                room.roomInfo?.memberList?.forEach { member ->
                    if (member.openId == openId) {
                        member.relation = "1"
                        // Listeners see the member after its relation is changed, once per
                        // matching member.
                        room.listeners.forEach { it.onMemberUpdated(member) }
                    }
                }
            }
        }
    }

}
