package app.mgs.invite

import com.meta.box.biz.friend.model.FriendInfo
import com.meta.box.data.model.im.MgsFriendInfo

class FriendListSubmitJob(private val owner: GameInviteDialog, private val friends: ArrayList<FriendInfo>) {

    suspend fun submit(){
        // Wraps each FriendInfo in order, then submits the list to the adapter.
        val mgsFriendInfos = friends.map {
            MgsFriendInfo(it)
        }.toList()
        owner.friendListAdapter.submitData(mgsFriendInfos, true)
    }


}
