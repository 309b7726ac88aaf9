package app.interactor

import android.content.Context
import app.account.storage.AppKvStore

/**
 * The app's install session: when this package was last installed or updated, read once from the
 * package manager (0 when it can't be read).
 */
class AppUpdateTimeProvider(val metaKV: AppKvStore, val context: Context) {

    val lastUpdateTime: Long by lazy {
        runCatching { context.packageManager.getPackageInfo(context.packageName, 0).lastUpdateTime }.getOrDefault(0L)
    }
}
