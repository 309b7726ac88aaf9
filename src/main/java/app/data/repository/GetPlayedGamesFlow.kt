/*
 * Reads up to count recent games from the local DAO, fetches page 1 of the same size remotely, and
 * merges both through the repository. If the remote call fails, the local data is still used, and
 * the only status ever emitted is SUCCESS.
 */
package app.data.repository

import com.meta.box.data.base.ApiResult
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.MyGameListApiResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlin.coroutines.cancellation.CancellationException

/**
 * 获取玩过的游戏
 */
class GetPlayedGamesFlow(
    private val repository: GameRepository,
    private val count: Int,
) {
    fun asFlow(): Flow<DataResult<*>> = flow {
        val localData = repository.metaMyGameDao.getRecentMyGames(count)
        val result: ApiResult<MyGameListApiResult>? = try {
            repository.metaApi.getMyGames(1, count)
        } catch (e: Throwable) {
            // Cancellation is rethrown so the collecting coroutine still stops, while any other
            // error becomes null.
            if (e is CancellationException) throw e
            null
        }
        val remoteData = result?.data?.dataList
        // 合并本地和远程数据
        val data = repository.mergePlayedDatas(localData, remoteData)
        emit(DataResult(DataResult.Status.SUCCESS, data, null))
    }
}
