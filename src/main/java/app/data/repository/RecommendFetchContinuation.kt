/*
 * Loads the home recommendation feed and emits the results to a flow collector. When
 * recommendations are disabled, it emits only the RecommendBackupFetch result. Otherwise it emits
 * the live RecommendApiContinuation result, and a successful result with switch 0 also stores each
 * ad's request time and caches the response. If the live request fails and sceneId is 0, it emits
 * the cached feed with expired ads removed and records those ads in the interactor's filterList.
 */
package app.data.repository

import app.data.base.DataSource2
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.recommend.RecommendGamesApiResult
import com.meta.box.function.pandora.PandoraToggle
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class RecommendFetchContinuation(
    private val repository: RecommendRepository,
    private val page: Int,
    private val switch: Int,
    private val sceneId: Int,
    private val requestTime: Long,
) {
    suspend operator fun invoke(collector: FlowCollector<DataResult<RecommendGamesApiResult>>) {
        // Recommendation switched off: emit the backup result only
        if (!repository.kv.settingKV().isRecommendEnabled()) {
            val data = DataSource2.instance.getDataResult(RecommendBackupFetch(repository))
            data.data?.items = repository.markCacheItems(data.data, -1)
            collector.emit(data)
            return
        }
        val backupData = DataSource2.instance.getDataResult(RecommendApiContinuation(repository, page, switch, sceneId, requestTime))
        // Copies the response-level reqId onto every item before marking, so each item carries its
        // own request id.
        backupData.data?.items?.forEach { it.reqId = backupData.data?.reqId }
        
        backupData.data?.items = repository.markCacheItems(backupData.data, -1)
        collector.emit(backupData)
        
        // Only a successful response with switch 0 refreshes the ad timestamps and the cached list
        // that the failure path below reads.
        if (backupData.isSuccess() && switch == 0) {
            val items = backupData.data?.items
            if (!items.isNullOrEmpty()) {
                // All ads in one response share this timestamp, which is stored per game id under
                // the key read back during expiry filtering.
                val adTime = System.currentTimeMillis()
                items.forEachIndexed { index, item ->
                    if (item.fromAdType()) {
                        Timber.d("HOME_RECOMMEND_AD saveFeedListAdTime ==> $index ${item.id} ${item.displayName} ${item.packageName} $adTime")
                        repository.getInteractor().metaKV.recommendKV().entries.putLong("key_recommend_request_adtime_${item.id}", adTime)
                    }
                }
            }
            repository.cache.put("cache_key_recommend", backupData)
        }
        
        // Collectors see at most two emissions: the live result, and the cached feed only after a
        // failure with sceneId 0.
        if (backupData.isSuccess() || sceneId != 0) {
            return
        }
        
        // Request failed: fall back to the cached list without expired ads
        val cacheData = repository.getRecommendCache()
        if (cacheData != null) {
            val removedItems = mutableListOf<Map<String, String?>>()
            val currentItems = cacheData.data?.items
            Timber.d("HOME_RECOMMEND_AD filterFeedListAdExpired start ${currentItems?.size}")
            
            if (!currentItems.isNullOrEmpty()) {
                val iterator = currentItems.iterator()
                // Starts at -1 so the first item gets position 0; it counts every item, so
                // recorded positions are indexes in the list before any removal.
                var idx = -1
                while (iterator.hasNext()) {
                    idx++
                    val item = iterator.next()
                    if (item.fromAdType()) {
                        val gameId = item.id
                        val currentTime = System.currentTimeMillis()
                        val saveTime = repository.getInteractor().metaKV.recommendKV().entries.getLong("key_recommend_request_adtime_$gameId", 0L).let {
                            // A missing or non-positive saved time becomes now, which makes the
                            // elapsed time near zero, so such ads are kept.
                            if (it <= 0L) System.currentTimeMillis() else it
                        }
                        // The toggle value times 60 is compared with elapsed seconds: a toggle of
                        // 30 gives 1800, so an ad saved 2000 seconds ago counts as expired.
                        val expiredTime = PandoraToggle.INSTANCE.getRecommendAdExpiredTime() * 60
                        val elapsed = (currentTime - saveTime) / 1000
                        val isExpired = elapsed > expiredTime
                        
                        Timber.d("HOME_RECOMMEND_AD isAdExpired:$isExpired gameId:$gameId currentTime:$currentTime reqTime:$saveTime expiredTime:$expiredTime after:$elapsed")
                        
                        if (isExpired) {
                            removedItems.add(mapOf(
                                "gameId" to item.id.toString(),
                                "gameName" to (item.displayName ?: ""),
                                "gamePackage" to item.packageName,
                                "extra" to (item.extra ?: ""),
                                "position" to idx.toString(),
                                "contentType2" to item.contentType2.toString()
                            ))
                            Timber.d("HOME_RECOMMEND_AD filterFeedListAdExpired ==> $idx ${item.id} ${item.displayName} ${item.packageName}")
                            iterator.remove()
                        }
                    }
                }
                
                val interactor = repository.getInteractor()
                if (removedItems.isNotEmpty()) {
                    // The filter list is replaced only when something was removed; otherwise its
                    // earlier entries stay.
                    interactor.filterList.clear()
                    interactor.filterList.addAll(removedItems)
                    Timber.d("HOME_RECOMMEND_AD updateFilterList ${interactor.filterList.size}")
                }
            }
            
            Timber.d("HOME_RECOMMEND_AD filterFeedListAdExpired end ${currentItems?.size}")
            collector.emit(cacheData)
        }
    }
}
