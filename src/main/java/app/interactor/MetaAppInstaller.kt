package app.interactor

import android.content.Context
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.function.analytics.resid.ResIdBean

/**
 * Suspend-style API: each call completes with a Boolean result.
 */
interface MetaAppInstaller {
    suspend fun downloadAndLaunch(context: Context, packageName: String, gameId: Long, path: String, resIdBean: ResIdBean, appInfoProvider: () -> MetaAppInfoEntity?): Boolean

    suspend fun installPackage(context: Context, packageName: String, path: String): Boolean

    suspend fun isPackageInstalled(packageName: String): Boolean
}
