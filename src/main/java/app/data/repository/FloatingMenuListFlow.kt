/*
 * Emits one game's floating menu list to a flow collector, reusing a fresh per-game disk cache
 * entry when it can and otherwise fetching from the API, keeping only supported menu types and
 * caching them with the fetch time.
 */
package app.data.repository

import app.data.base.DataSource2
import com.google.gson.reflect.TypeToken
import com.meta.box.data.model.gameassistant.FloatingMenuInfo
import com.meta.box.data.model.gameassistant.FloatingMenuType
import kotlinx.coroutines.flow.FlowCollector

class FloatingMenuListFlow(
    private val gameId: Long,
    private val repository: GameAssistantRepository,
) {

    suspend operator fun invoke(collector: FlowCollector<List<FloatingMenuInfo>>) {
        val key = "cache_key_game_assistant_menu_$gameId"
        val type = object : TypeToken<Pair<Long, List<FloatingMenuInfo>>>() {}.type
        val cache = repository.diskCache.getObject<Pair<Long, List<FloatingMenuInfo>?>?>(key, type)
        // Entries stay fresh for 10 * 60 * 1000 = 600,000 ms, so an entry saved at t is reused
        // until t + 600,000.
        if (cache != null && System.currentTimeMillis() - cache.first <= 10 * 60 * 1000L) {
            val data = cache.second
            // A null or empty cached list falls through to a fresh request instead of being
            // emitted.
            if (!data.isNullOrEmpty()) {
                collector.emit(data)
                return
            }
        }

        val result = DataSource2.instance.getDataResult {
            repository.metaApi.getFloatingMenuList(gameId)
        }
        var mData: MutableList<FloatingMenuInfo> = mutableListOf()
        if (result.isSuccess) {
            mData = (result.data?.dataList?.filter {
                FloatingMenuType.isSupportMenuType(it.type)
            }?.toMutableList()) ?: mutableListOf()
            repository.diskCache.put(key, System.currentTimeMillis() to mData)
        }
        collector.emit(mData)
    }

}
