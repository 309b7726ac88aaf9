package com.meta.box.ui.im.chatsetting

import androidx.lifecycle.ViewModel
import app.data.remote.MetaDataApiService
import app.interactor.FriendInteractor
import com.meta.box.biz.friend.FriendBiz

/**
 * Gives a friend a remark, the name the signed-in user sees for them.
 */
class RemarkViewModel(
    private val metaRepository: MetaDataApiService,
    private val friendInteractor: FriendInteractor,
) : ViewModel() {

    companion object {
        const val MAX_REMARK_LENGTH = 16
    }

    suspend fun setRemark(uuid: String, remark: String): Boolean {
        val result = FriendBiz.setRemark(uuid, remark.trim().take(MAX_REMARK_LENGTH))
        return result.isSuccess && result.data == true
    }
}
