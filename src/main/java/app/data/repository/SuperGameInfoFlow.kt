/*
 * Fetches the box's integration info for one game id through DataSource2 and emits the resulting
 * DataResult, success or error, unchanged as one value.
 */
package app.data.repository

import app.data.base.DataSource2
import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * 获取盒子游戏接入信息
 * @param gameId 游戏id
 */
class SuperGameInfoFlow(private val repository: GameRepository, private val gameId: Long) {
    suspend operator fun invoke(it: FlowCollector<DataResult<*>>) {
        val result = DataSource2.instance.getDataResult {
            repository.metaApi.getSuperGameInfo(gameId)
        }
        it.emit(result)
    }
}
