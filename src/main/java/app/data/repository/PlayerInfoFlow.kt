/*
 * Fetches a player card as a one-shot Flow: the repository first maps id to a local game id, and
 * only then is the card requested with that game id and originId.
 */
package app.data.repository

import app.data.base.DataSource2
import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import com.meta.biz.mgs.data.model.MgsPlayerInfo

/**
 * 流对象包装类
 * 用于 repository.getPlayerInfoByUuId
 */
class PlayerInfoFlow(
    private val repository: MgsRepository,
    private val id: String,
    private val originId: String
) {
    operator fun invoke(): Flow<DataResult<MgsPlayerInfo>> = flow {
        var gameId: String? = null
        id.let {
            gameId = repository.getLocalGameId(it)
        }

        // A null or empty game id skips the network: a fail result is emitted and the flow ends.
        if (gameId.isNullOrEmpty()) {
            emit(DataResult.fail("获取用户资料卡片失败"))
            return@flow
        }

        val apiResult = DataSource2.instance.getDataResult {
            // The !! cannot throw here, because the guard above returned on a null game id.
            repository.metaApi.getPlayerCard(gameId!!, originId)
        }
        emit(apiResult)
    }
}
