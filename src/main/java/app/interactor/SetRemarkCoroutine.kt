/*
 * Sets a remark on a stored simple user. When the repository has no user for userId, nothing
 * happens. Otherwise the remark is saved, and postImUpdate receives an UPDATE_USER event for the
 * private conversation that carries the updated user.
 */
package app.interactor

import com.ly123.tes.mgs.metacloud.model.Conversation
import com.meta.box.data.model.im.ImUpdate
import com.meta.box.data.model.im.ImUpdateType
import app.data.remote.getSimpleUser
import app.data.remote.updateSimpleUser

class SetRemarkCoroutine(private val imManager: ImInteractor, private val userId: String, private val remark: String) {

    suspend fun setRemark() {
        val simpleUser = imManager.metaRepository.getSimpleUser(userId) ?: return
        simpleUser.remark = remark
        imManager.metaRepository.updateSimpleUser(simpleUser)
        imManager.postImUpdate(ImUpdate(
            ImUpdateType.UPDATE_USER, Conversation.ConversationType.PRIVATE, userId, simpleUser), null)
    }
}
