/*
 * Loads the user's game list as a cold Flow: each collection runs one wrapped API call, then
 * re-wraps the result so the payload is the bare list.
 */
package app.data.repository

import app.data.base.DataSource2
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.MyGameInfoEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 流对象包装类
 * 用于 repository.getHistoryMyGames
 */
class HistoryMyGamesFlow(
    private val repository: GameRepository
) {
    operator fun invoke(): Flow<DataResult<List<MyGameInfoEntity>>> = flow {
        val apiResult = DataSource2.instance.getDataResult {
            // The arguments are fixed, so every collection sends the same request.
            repository.metaApi.getMyGames(1, 100)
        }
        // Status, message, code and cache flag are copied unchanged; only data is swapped for its
        // dataList, so a null payload gives null data.
        val netResult = DataResult(
            apiResult.status, apiResult.data?.dataList,
            apiResult.message, apiResult.code, apiResult.isCache
        )
        emit(netResult)
    }
}
