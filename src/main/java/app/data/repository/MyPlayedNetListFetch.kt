/*
 * Suspends and returns the raw ApiResult for page 1 of listType, with no flow or DataSource2
 * wrapping.
 */
package app.data.repository

import com.meta.box.data.base.ApiResult
import com.meta.box.data.model.MyGameListApiResult

class MyPlayedNetListFetch(private val repository: GameRepository, private val listType: Int) {

    suspend operator fun invoke(): ApiResult<MyGameListApiResult> = repository.metaApi.getMyGames(1, listType)
}
