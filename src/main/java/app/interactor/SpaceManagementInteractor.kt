/*
 * Frees storage by deleting games that the server picks. sync first builds a list of the user's
 * games with their on-disk sizes through getMyGames and calculateGameSize. It then builds a
 * SpaceManagementBody on the IO dispatcher, logs storage figures and posts the body to
 * getSpaceManagement. Games named in a successful reply are deleted through GameFileInteractor by
 * deleteItems. A shared AtomicBoolean makes a sync that starts while another is running return at
 * once.
 */
package app.interactor

import android.app.Application
import app.account.storage.AppKvStore
import app.analytics2.AnalyticsTracker
import app.analytics2.EventNames
import app.data.remote.MetaDataApiService
import app.game.isGamePlayed
import timber.log.Timber as Logger
import app.util.FileUtil2 as FileUtil
import app.util.StorageUtil
import com.meta.box.BuildConfig
import com.meta.box.data.local.AppDatabase
import com.meta.box.data.model.SpaceManagementBody
import com.meta.box.data.model.SpaceManagementGameSize
import com.meta.box.data.model.SpaceManagementItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext
import java.util.concurrent.atomic.AtomicBoolean
import app.data.remote.getSpaceManagement
import app.data.repository.getMetaAppById
import app.cache.getAllMyGame

class SpaceManagementInteractor(
    private val repository: MetaDataApiService,
    private val metaDb: AppDatabase,
    private val metaKV: AppKvStore,
) {

    /**
     * GlobalContext.get() needs Koin to be started when this class is built, but both dependencies
     * are only resolved on first access to .value.
     */
    private val accountLazy = GlobalContext.get().inject<GameFileInteractor>()
    private val serviceLazy = GlobalContext.get().inject<DeviceInteractor>()

    // Keeps a second sync from starting while one is still running
    private val syncing = AtomicBoolean(false)
    /**
     * This is the same AtomicBoolean object as syncing, not a copy, so it reads true while a sync
     * is in progress.
     */
    @JvmField val initialized = syncing

    val service: DeviceInteractor
        get() = serviceLazy.value

    suspend fun sync(context: Application) {
        if (syncing.get()) {
            return
        }
        syncing.set(true)
        val myGames = getMyGames()
        // The flag is cleared on this early return so that a later sync call is not skipped.
        if (myGames.isNullOrEmpty()) {
            Logger.i("myGames is null or empty")
            syncing.set(false)
            return
        }
        val body = withContext(Dispatchers.IO) {
            // The builder gets this interactor, the game list and the context. Its result is cast,
            // so it must return a SpaceManagementBody.
            SpaceBodyBuilder(this@SpaceManagementInteractor, myGames, context, null).invokeSuspend(Unit) as SpaceManagementBody
        }

        AnalyticsTracker.INSTANCE.trackEventPairs(
            EventNames.EVENT_AUTO_CLEAR_CHECK_SPACE,
            "freeSpaceSize" to body.sdFreeSize,
            "surplusGameSize" to body.whole233size,
            "allFreeSize" to body.sdSize,
        )
        val result = repository.getSpaceManagement(body)
        if (BuildConfig.LOG_DEBUG) {
            Logger.i("result:$result, body:$body")
        }
        // Nothing is deleted unless the call succeeded and returned a non-empty item list. A
        // failed result that still carries data deletes nothing.
        result.data?.let {
            if (result.isSuccess && !it.items.isNullOrEmpty()) {
                deleteItems(it.items, context)
            }
        }
        // The timestamp is only stored after a successful request, whether or not anything was
        // deleted.
        if (result.isSuccess) {
            metaKV.getMetaPrefs().setLastSpaceManagementTimestamp(System.currentTimeMillis())
        }
        syncing.set(false)
    }

    suspend fun deleteItems(
        items: ArrayList<SpaceManagementItem>,
        context: Application
    ) {
        items.forEach {
            if (BuildConfig.LOG_DEBUG) {
                Logger.i("delete game id:${it.id}, packageName:${it.packageName}")
            }
            // The size is measured before deleteAllGameFile runs, because afterwards the files are
            // gone. A null package name is passed on as an empty string.
            val gameSize = calculateGameSize(it.packageName ?: "", it.id)
            accountLazy.value.deleteAllGameFile(it.id, it.packageName)
            AnalyticsTracker.INSTANCE.trackEventPairs(
                EventNames.EVENT_AUTO_CLEAR_DELETE_SUCCESS,
                "gameId" to it.id,
                "pkgName" to (it.packageName ?: ""),
                "gameSize" to gameSize,
                "freeSpaceSize" to StorageUtil.availableDataSize(),
                "surplusGameSize" to StorageUtil.getCacheSize(context),
                "allFreeSize" to StorageUtil.totalDataSize(),
                "isPlayed" to isGamePlayed(metaDb.metaMyGameDao(), metaKV, it.id),
            )
        }
    }

    /**
     * Sums the sizes of all existing files of a game, or returns -1 when it has no files.
     */
    fun calculateGameSize(pkgName: String, id: Long): Long {
        val files = accountLazy.value.getGameFiles(pkgName)

        // -1 tells "no files listed" apart from a real total. Listed files that do not exist are
        // skipped, so if every file is missing the result is 0. For example, a 100-byte file plus
        // a 250-byte directory gives 350.
        if (files.isEmpty()) {
            return -1L
        }

        var size = 0L
        files.forEach {
            if (it.exists()) {
                var singleSize = 0L
                if (it.isDirectory) {
                    singleSize = FileUtil.dirSize(it)
                } else {
                    singleSize = FileUtil.fileSize(it)
                }
                size += singleSize

                if (BuildConfig.LOG_DEBUG) {
                    Logger.i("SpaceManagementInteractor file:$it size:${singleSize}, total:$size")
                }
            }
        }
        return size
    }

    suspend fun getMyGames(): List<SpaceManagementGameSize>? {
        val list = metaDb.metaMyGameDao().getAllMyGame()
        // sync treats this null the same as an empty result list: it logs and stops.
        if (list.isNullOrEmpty()) {
            return null
        }
        val result = mutableListOf<SpaceManagementGameSize>()
        list.forEach {
            val packageName = it.packageName
            // Only entries with a positive gameId, a non-empty package name and loadPercent of at
            // least 1 are measured.
            if (it.gameId > 0 && !packageName.isNullOrEmpty() && it.loadPercent >= 1) {
                val myGame = metaDb.metaAppDao().getMetaAppById(it.gameId)
                // Entries with no matching app record, or whose record has isInstallSystem set,
                // are left out.
                if (myGame != null && !myGame.isInstallSystem) {
                    result.add(
                        SpaceManagementGameSize(
                            it.gameId,
                            size = calculateGameSize(packageName, it.gameId),
                            packageName = packageName
                        )
                    )
                }
            }
        }
        return result
    }
}
