package app.interactor

import androidx.room.withTransaction
import com.meta.box.data.local.AppDatabase
import com.meta.box.data.model.UpdateMyGameInfoLoadPercent
import timber.log.Timber
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import org.koin.core.context.GlobalContext
import app.cache.getMetaAppByPackage
import app.cache.hasGame
import app.data.repository.updateMyGameLoadPercent

/**
 * 卸载应用后的清理
 */
class UninstallCleanup(private val packageName: String, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) = clean()

    suspend fun clean() {
        val appDatabase = GlobalContext.get().get<AppDatabase>()
        // The game lookup and the load-percent update both run in one Room transaction.
        appDatabase.withTransaction {
            UninstallCleanupTask(appDatabase, packageName).clean()
        }
    }

    class UninstallCleanupTask(
        private val appDatabase: AppDatabase,
        private val packageName: String
    ) {
        suspend fun clean() {
            val meta = appDatabase.metaAppDao().getMetaAppByPackage(packageName)
            val dao = appDatabase.metaMyGameDao()
            if (meta == null) {
                return
            }
            // Nothing is reset unless this app has a my-game entry.
            if (!dao.hasGame(meta.id)) {
                return
            }
            val adManager = GlobalContext.get().get<AdManager>()
            adManager.resetProgress(packageName)
            // Sets the stored load percent for this game back to 0.
            dao.updateMyGameLoadPercent(UpdateMyGameInfoLoadPercent(meta.id, 0F))
            Timber.d("handlePackageChanged uninstall app:%s", meta.displayName)
        }
    }
}
