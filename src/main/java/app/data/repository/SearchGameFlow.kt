/*
 * Searches games by keyword and page through the meta API's A/B-aware search and emits the wrapped
 * result unchanged, success or failure.
 */
package app.data.repository

import app.data.base.DataSource2
import com.meta.box.function.pandora.PandoraToggle.INSTANCE as PandoraToggle
import kotlinx.coroutines.flow.FlowCollector

class SearchGameFlow(
    private val repository: SearchRepository,
    private val keyword: String,
    private val page: Int,
    private val pageSize: Int,
    private val tagFilter: String,
    private val sortOrder: String
) {
    suspend fun FlowCollector<Any?>.invokeSuspend() {
        val result = DataSource2.instance.getDataResult {
            // The Pandora toggle's debug A/B config is sent both as its own argument and as the
            // map's debugAbConfig entry, while 0 and null are fixed arguments.
            repository.metaApi.searchGamesWithAb(
                keyword,
                page,
                pageSize,
                0,
                null,
                sortOrder,
                PandoraToggle.rsDebugAbConfig,
                mapOf("debugAbConfig" to PandoraToggle.rsDebugAbConfig)
            )
        }

        emit(

            result
        )
    }
}
