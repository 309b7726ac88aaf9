/*
 * Exposes the privacy-info request for one game id as a cold Flow that calls the API through
 * DataSource2's getDataResult and emits that DataResult.
 */
package app.data.repository

import app.data.base.DataSource2
import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import com.meta.box.data.model.game.GamePrivateInfo

/**
 * 流对象包装类
 * 用于 repository.getGamePrivateUrl
 */
class GamePrivateUrlFlow(
    private val repository: GameRepository,
    private val gameId: Long
) {
    /**
     * Nothing runs until collection, and each new collection repeats the request.
     */
    operator fun invoke(): Flow<DataResult<GamePrivateInfo>> = flow {
        val apiResult = DataSource2.instance.getDataResult {
            repository.metaApi.getGamePrivacyInfo(gameId)
        }
        emit(apiResult)
    }
}
