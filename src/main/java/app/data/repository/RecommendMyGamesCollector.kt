/*
 * Builds the "my games" list either from server recommendations or from the locally stored played
 * games. It reads up to 100 local records and attaches each game's last launch and download
 * timestamps from key-value storage. It sends them with a persisted page counter that advances on
 * every recommendation attempt. Every path that cannot produce a non-empty recommended list ends
 * in GameRepository.fetchMyPlayedGames with the same raw list, so a single result is emitted
 * either way.
 */
package app.data.repository

import app.data.base.DataSource2
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.MyPlayedGame
import com.meta.box.data.model.recommend.PlayedInfo
import com.meta.box.data.model.recommend.RequestRecommendGameBody
import com.meta.box.function.pandora.PandoraToggle
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Flow body of GameRepository.getRecommendMyGames: asks the recommend API for played games and
 * falls back to the local played-games list when the toggle is off, there is no history, or the
 * request fails, times out or returns nothing.
 */
class RecommendMyGamesCollector(
    private val repository: GameRepository,
    private val page: Int,
    private val source: String,
) {
    suspend fun collect(collector: FlowCollector<DataResult<List<MyPlayedGame>>>) {
        val pageSize = 100
        // This always reads the first local page. The page argument is sent later as the request
        // size, not used as an offset here.
        val rawList = repository.metaMyGameDao.getMyGamesPage(0, pageSize)

        // Without local history there is nothing to send, so the local list is used directly.
        if (!PandoraToggle.isHomeMyPlayedGameRecommend() || rawList.isNullOrEmpty()) {
            val result = GameRepository.fetchMyPlayedGames(repository, pageSize, rawList)
            collector.emit(result)
            return
        }

        val prefs = repository.metaKv.getMetaPrefs()
        val currentPage = prefs.recommendPlayedGamePage
        // The counter is bumped before the request, so each attempt asks for the next page even if
        // it fails. For example, a stored 3 sends page 3 and leaves 4.
        prefs.recommendPlayedGamePage = currentPage + 1

        val playedInfoList = ArrayList<PlayedInfo>(rawList.size)
        for (item in rawList) {
            val gameId = item.gameId
            val pkg = item.packageName.orEmpty()
            val launchKv = repository.metaKv.metaKvWrapper
            // Keys combine the game id, the package (empty when null) and the current account's
            // suffix, so timestamps are per account. A game with no stored time reports 0.
            val launchTime = launchKv.mmkv.getLong(
                "key_last_launch_game_timestamp_prefix_${gameId}_${pkg}_${launchKv.accountProvider.currentAccount().keySuffix()}",
                0L
            )
            val downloadCache = repository.metaKv.getDownloadCache()
            val downloadTime = downloadCache.mmkv.getLong(
                "key_last_download_state_timestamp_prefix_${gameId}_${pkg}_${downloadCache.accountProvider.currentAccount().keySuffix()}",
                0L
            )
            playedInfoList.add(
                PlayedInfo(
                    gameId = gameId,
                    launchTimestamp = launchTime,
                    downloadTimestamp = downloadTime,
                )
            )
        }

        // The request gets one second. A timeout yields null and leads to the local fallback.
        val apiResult = withTimeoutOrNull(1_000L) {
            DataSource2.instance.getDataResult {
                repository.metaApi.queryMyRecommendGames(
                    RequestRecommendGameBody(
                        page = currentPage,
                        size = page,
                        playedInfoList = playedInfoList,
                        source = source,
                    ),
                    HashMap<String, String>().apply {
                        // rsConfigArr is added only when non-empty, while libra is always sent.
                        val rsConfig = PandoraToggle.getRsConfig()
                        if (!rsConfig.isNullOrEmpty()) {
                            put("rsConfigArr", rsConfig)
                        }
                        put("libra", PandoraToggle.controlRecommendLibra())
                    }
                )
            }
        }

        // A non-success result, a timeout and an empty item list are all treated alike.
        val recommendData = apiResult?.takeIf { it.isSuccess }?.data
        val items = recommendData?.items
        val result = if (apiResult != null && !items.isNullOrEmpty()) {
            // Every item shares the response's reqId, which is empty when absent, and is marked as
            // a recommendation.
            val reqId = apiResult.data?.reqId.orEmpty()
            val list = ArrayList<MyPlayedGame>(items.size)
            for (item in items) {
                list.add(
                    MyPlayedGame(
                        id = item.id,
                        displayName = item.displayName,
                        iconUrl = item.iconUrl,
                        packageName = item.packageName,
                        cdnUrl = item.cdnUrl,
                        reqId = reqId,
                        isSpec = item.isSpec,
                        isRecommend = true,
                        isHighLight = item.isHighLight,
                    )
                )
            }
            DataResult.success(list)
        } else {
            // The fallback reuses the raw list read above rather than querying again here.
            GameRepository.fetchMyPlayedGames(repository, pageSize, rawList)
        }

        collector.emit(result)
    }
}
