package app.interactor

import androidx.lifecycle.MutableLiveData
import app.account.storage.AppKvStore
import app.data.remote.MetaDataApiService
import com.meta.box.data.model.inviteuser.InviteUserActivityInfo

/** Holds the invite-user activity that getInviteUserInfo queries; null while none is running. */
class InviteUserInteractor(val repository: MetaDataApiService, val metaKV: AppKvStore) {
    val inviteInfo = MutableLiveData<InviteUserActivityInfo?>()
}
