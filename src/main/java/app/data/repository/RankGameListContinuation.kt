package app.data.repository

import app.data.base.DataSource2
import kotlinx.coroutines.flow.flow

/**
 * EditorsChoiceRepository 中用于按排行分页加载游戏列表的方法。
 *
 * 作用：根据传入的 [rankId] 从远端拉取排行游戏列表。
 *
 * @param rankId  排行id。
 * @param page    请求的页码，用于分页加载。
 * @param size    每页需要拉取的数据条数。
 * @return 返回一个数据流，最终发射的是游戏列表请求的结果。
 */
fun EditorsChoiceRepository.getGameListByRankId(
    rankId: String,
    page: Int,
    size: Int
) = flow {
    // 通过 DataSource2.getDataResult 包装接口调用
    val dataResult = DataSource2.getDataResult { metaApi.getRankGames(rankId, page, size) }
    // Emits one result per collection; each collect sends the request again for the given page and
    // size.
    emit(dataResult)
}
