/*
 * Runs a game search for the keyword with the given paging and referrer, then emits the raw data
 * result, whether it succeeded or failed, to the collector.
 */
package app.data.repository

import app.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class RelatedWordFlow(
    private val searchRepository: SearchRepository,
    private val keyword: String,
    private val pageNum: Int,
    private val pageSize: Int,
    private val source: String,
    private val referrer: String
) {

    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        val result = DataSource2.instance.getDataResult {
            searchRepository.metaApi.searchGames(
                keyword,
                pageNum,
                pageSize,
                0,
                null,
                referrer
            )
        }
        // The flow is typed Any?, so collectors must cast the value themselves.
        collector.emit(result)
    }

}
