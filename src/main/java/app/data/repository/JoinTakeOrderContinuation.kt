/*
 * Returns a cold flow that, when collected, calls the take-order endpoint with the given
 * parameters and emits the wrapped result once.
 */
package app.data.repository

import app.data.base.DataSource2
import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun joinV1takeOrder(
    repo: PayRepository,
    params: Map<String, String>
): Flow<DataResult<*>> = flow {
    val result = DataSource2.getDataResult {
        repo.metaApi.takeOrderCompat(params)
    }
    emit(result)
}
