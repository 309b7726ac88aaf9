/*
 * Cold flow emitting one wrapped result of the hot-search-tags request.
 */
package app.data.repository

import app.data.base.DataSource2
import kotlinx.coroutines.flow.flow

fun hotSearchFlow(repository: SearchRepository)= flow {
    emit(DataSource2.getDataResult {
        repository.metaApi.getHotSearchTags()
    })
}
