/*
 * Fetches one page of a game feed and emits it to a collector. The request combines the paging and
 * query values fixed at construction with device, network, storage and toggle details read at call
 * time. When mode is 1 and the page succeeds, the game with id lastId is moved to the front of the
 * list. It is taken from the local cache if present, otherwise from a by-id request. Each item of
 * a successful page then gets the page's hasRec and reqId copied onto it before the single emit.
 */
package app.data.repository

import android.os.Build
import android.text.TextUtils
import app.data.base.DataSource2
import app.interactor.DeviceInteractor
import app.util.FileUtil2
import app.util.NetworkMonitor
import com.meta.box.BuildConfig
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.game.GameInOutResult
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.function.pandora.PandoraToggle.INSTANCE as PandoraToggle
import kotlinx.coroutines.flow.FlowCollector
import org.koin.core.context.GlobalContext
import java.util.HashMap

class GameInOutCoroutine(
    private val mode: Int,
    private val repository: GameRepository,
    private val category: Int,
    private val startTime: Long,
    private val lastId: Long,
    private val query: String,
    private val pageSize: Int,
    private val source: String,
) {

    suspend operator fun invoke(collector: FlowCollector<DataResult<GameInOutResult>>) {
        val result = DataSource2.getDataResult {
            val networkTypeName = NetworkMonitor.getNetworkType()
            val availableStorage = FileUtil2.availableStorageSize()
            val brand = Build.BRAND
            val device = Build.DEVICE
            val model = Build.MODEL
            val manufacturer = Build.MANUFACTURER
            val release = Build.VERSION.RELEASE
            val versionName = BuildConfig.META_VERSION_NAME
            // DeviceInteractor is resolved from the Koin global context three times. This throws
            // if Koin has not been started or the type has no definition.
            val cpuCores = GlobalContext.get().get<DeviceInteractor>().getCpuCores()
            val cpuModel = GlobalContext.get().get<DeviceInteractor>().getCpuModel()
            val totalMemory = GlobalContext.get().get<DeviceInteractor>().getTotalMemory()
            val pandoraConfig = HashMap<String, String>()
            val rsConfig = PandoraToggle.rsConfig
            // rsConfigArr is sent only when the toggle value is non-empty, while libra is always
            // sent.
            if (!TextUtils.isEmpty(rsConfig)) {
                pandoraConfig["rsConfigArr"] = rsConfig
            }
            pandoraConfig["libra"] = PandoraToggle.controlRecommendLibra()
            repository.metaApi.getGameInOutFeed(
                "3307",
                mode,
                category,
                startTime,
                networkTypeName,
                availableStorage,
                brand,
                device,
                model,
                manufacturer,
                release,
                versionName,
                lastId,
                query,
                1,
                cpuCores,
                cpuModel,
                totalMemory,
                pageSize,
                source,
                pandoraConfig
            )
        }
        // The list is changed in place through data before result is emitted, so any inserted head
        // game reaches the collector inside result.
        var data: GameInOutResult? = result.data
        if (mode == 1 && result.isSuccess && data != null) {
            val items = data.items
            // Put the game with lastId at the head of the list when it isn't there already
            if (items != null && items.isNotEmpty() && items.first().id != lastId) {
                // The cache is tried first. A null cache result or null game falls back to a
                // network fetch, and if that also fails or returns no game, the list is left
                // unchanged.
                val cacheResult = repository.getGameInfoCache(lastId)
                val game = cacheResult?.data
                if (game != null) {
                    items.add(0, game)
                } else {
                    val gameResult = repository.getGameById(lastId)
                    val obtainedGame = gameResult.data
                    if (gameResult.isSuccess && obtainedGame != null) {
                        items.add(0, obtainedGame)
                    }
                }
            }
        }
        // This runs for every mode. A missing hasRec becomes 0 and a missing reqId becomes an
        // empty string, so every item ends up with non-null values.
        if (result.isSuccess && data != null) {
            data.items?.forEach { game ->
                game.hasRec = data.hasRec ?: 0
                game.reqId = data.reqId ?: ""
            }
        }
        // The result is emitted once per call, whether or not the request succeeded.
        collector.emit(result)
    }
}
