/*
 * Fetches search recommendations once, wrapping SearchRecommendRequest in DataSource.getDataResult
 * and emitting that single result to the collector with no caching and no start state.
 */
package app.data.repository

import app.data.base.DataSource
import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.FlowCollector

class SearchRecommendFetch(private val repository: SearchRepository) {
    suspend operator fun invoke(
        emitter: FlowCollector<DataResult<ResultMetaData<List<SearchRecommendInfo>>>>
    ) {
        val result = DataSource.getDataResult {
            SearchRecommendRequest(repository).invoke()
        }
        emitter.emit(result)
    }
}
