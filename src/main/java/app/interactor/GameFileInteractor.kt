package app.interactor

import android.app.Application
import app.data.repository.updateMyGameLoadPercent
import app.download.ApkPaths
import com.meta.box.data.local.AppDatabase
import com.meta.box.data.model.UpdateMyGameInfoLoadPercent
import java.io.File

/**
 * The files a game keeps on the device: its folder in the virtual space (the installed APK and what the engine
 * unpacked) and the downloaded APK of a game that the system installs.
 */
class GameFileInteractor(
    private val application: Application,
    private val metaDb: AppDatabase,
    private val downloadInteractor: AdManager,
) {

    fun getGameFiles(packageName: String): List<File> {
        val virtualDir = File(File(application.applicationInfo.dataDir, "virtual/data/app"), packageName)
        val apks = ApkPaths.INSTANCE.getApkDir().listFiles { file -> file.name.startsWith("${packageName}_") }
        return listOf(virtualDir) + apks.orEmpty()
    }

    /**
     * Deletes every file of the game; in my games it then counts as not downloaded.
     */
    suspend fun deleteAllGameFile(gameId: Long, packageName: String?) {
        if (packageName.isNullOrEmpty()) return
        getGameFiles(packageName).forEach { it.deleteRecursively() }
        downloadInteractor.resetProgress(packageName)
        metaDb.metaMyGameDao().updateMyGameLoadPercent(UpdateMyGameInfoLoadPercent(gameId, 0F))
    }
}
