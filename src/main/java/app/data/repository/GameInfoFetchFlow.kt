/*
 * Looks up one game by the id fixed at construction and emits the repository's result unchanged,
 * once per invoke.
 */
package app.data.repository

import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * 根据 游戏ID 查询游戏信息
 */
class GameInfoFetchFlow(private val repository: GameRepository, private val gameId: Long) {

    suspend operator fun invoke(flowCollector: FlowCollector<DataResult<Any?>>) {
        flowCollector.emit(repository.getGameById(gameId))
    }
}
