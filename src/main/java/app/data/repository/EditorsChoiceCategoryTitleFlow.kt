/*
 * Cold flow that, once collected, fetches all game tags through the DataSource2 wrapper and emits
 * that single result.
 */
package app.data.repository

import app.data.base.DataSource2
import kotlinx.coroutines.flow.flow

class EditorsChoiceCategoryTitleFlow(private val repository: EditorsChoiceRepository) {

    operator fun invoke() = flow {
        emit(
            DataSource2.instance.getDataResult {
                repository.metaApi.getAllGameTags()
            }
        )
    }
}
