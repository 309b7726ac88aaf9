/*
 * Emits, per collection, one DataResult for app info fetched from a CDN URL, and caches that info
 * in the repository when its id is positive.
 */
package app.data.repository

import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.flow

class GameInfoFromCdnUrlFlow(
    private val repository: GameRepository,
    private val cdnUrl: String
) {
    operator fun invoke() = flow {
        val result = kotlin.runCatching {
            repository.metaApi.getAppInfoByUrl(cdnUrl).let { resultData ->
                if (resultData.isSuccessful) {
                    DataResult.success(resultData.body()).also {
                        if ((it.data?.id ?: 0L) > 0L) {
                            repository.updateMetaAppInfo(it.data!!)
                        }
                    }
                } else {
                    DataResult.failure(resultData.message(), null)
                }
            }
        }.getOrNull() ?: DataResult.failure("", null)
        emit(result)
    }
}
