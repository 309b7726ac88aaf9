package app.interactor

import androidx.room.withTransaction
import app.analytics2.AnalyticsReporter
import app.analytics2.EventNames
import app.analytics3.AnalyticsParamBuilder
import com.meta.box.data.local.AppDatabase
import com.meta.box.function.analytics.resid.ResIdBean
import org.koin.core.context.GlobalContext
import app.cache.get
import app.cache.hasGame
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class PackageRemovedHandler(
    private val packageName: String, private val resId: ResIdBean?, completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) = dellInstalled()

    suspend fun dellInstalled() {
        val appDb = GlobalContext.get().get<AppDatabase>()
        // Both lookups run in one transaction so they see the same database state.
        val dbInstalled = appDb.withTransaction {
            val metaApp = appDb.metaAppDao().get(packageName)
            if (metaApp != null) {
                // 仅当“我的游戏”中存在该应用时才视为已安装
                if (appDb.metaMyGameDao().hasGame(metaApp.id)) metaApp else null
            } else {
                null
            }
        }
        // Only an app that is also listed in "my games" with a matching package name is reported
        // and has its APK removed.
        if (dbInstalled != null && dbInstalled.packageName == packageName) {
            val map = hashMapOf<String, Any>()
            map["pkgName"] = dbInstalled.packageName
            resId?.let { map.putAll(AnalyticsParamBuilder.instance.buildParams(resId, false)) }
            AnalyticsReporter.INSTANCE.reportEvent(
                EventNames.outsideDownloadInstallFinish,
                map,
                dbInstalled.packageName,
                resId,
                null,
                false
            )
            val apkFile = GlobalContext.get().get<AdManager>().getApkFile(dbInstalled)
            // Errors from checking or deleting the file are swallowed, so a failed cleanup does
            // not fail this call.
            runCatching {
                if (apkFile.exists()){
                    apkFile.delete()
                    timber.log.Timber.d("handlePackageChanged installed app:%s, and delete apk file:%s",dbInstalled.displayName,apkFile)
                }
            }
        }
    }
}
