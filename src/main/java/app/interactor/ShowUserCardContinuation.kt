package app.interactor

import com.meta.biz.mgs.data.model.MgsPlayerInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.withContext
import app.data.remote.getMgsPlayerInfo

private suspend fun MgsInteractor.showUserCardByUid(uid: String, callBack: (MgsPlayerInfo?, isSelf: Boolean) -> Unit) {
    metaRepository.getMgsPlayerInfo(
        gameInfo?.packageName.orEmpty(),
        uid
    ).collect {
        // Called on the main thread once per emitted result. isSelf is also true when both uuids
        // are null.
        withContext(Dispatchers.Main) {
            val mgsPlayer = it.data
            callBack(mgsPlayer, accountInteractor.userInfo.value?.uuid == mgsPlayer?.uuid)
        }
    }
}
