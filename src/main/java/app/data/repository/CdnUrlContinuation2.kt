/*
 * Fetches a game's link by package name through the data source wrapper and emits the returned
 * result as is.
 */
package app.data.repository

import app.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class CdnUrlContinuation2(
    private val repository: GameRepository,
    private val gamePkg:String
) {

    suspend operator fun invoke(collector: FlowCollector<Any>){
        val result = DataSource2.instance.getDataResult {
            repository.api.getGameLinkByPackage(gamePkg)
        }
        collector.emit(result)
    }
}
