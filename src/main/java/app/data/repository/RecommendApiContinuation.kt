/*
 * Sends one recommended-games request with page, switch, sceneId and requestTime, plus the device
 * id, device token and account type read from the repository; every other argument is fixed at
 * null or zero.
 */
package app.data.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.recommend.RecommendGamesApiResult

class RecommendApiContinuation(
    private val repository: RecommendRepository,
    private val page: Int,
    private val switch: Int,
    private val sceneId: Int,
    private val requestTime: Long,
) {
    suspend operator fun invoke(): DataResult<RecommendGamesApiResult> {
        // Arguments are positional, so inserting or reordering one shifts every later value onto
        // the wrong parameter.
        return repository.api.getRecommendGames(
            null,
            null,
            page,
            switch,
            sceneId,
            requestTime,
            null,
            0L,
            0,
            0,
            null,
            null,
            null,
            null,
            null,
            repository.deviceInteractor.getDeviceId(),
            repository.deviceInteractor.getDeviceToken(),
            null,
            null,
            repository.kv.accountKV().getAccountType(),
            0L,
            null,
            0L,
            0,
            null
        )
    }
}
