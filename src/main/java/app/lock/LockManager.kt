package app.lock

import android.app.Activity
import app.data.remote.MetaDataApiService
import com.meta.box.function.lock.LockType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import org.koin.core.context.GlobalContext

/**
 * Entry point of the remote app lock: the splash asks it, entrances and ads read it.
 */
object LockManager {

    private val provider: LockProvider by lazy {
        LockProvider(GlobalContext.get().get<MetaDataApiService>())
    }

    var lockCallback: ((Boolean, LockType) -> Unit)? = null

    @JvmStatic
    fun getLockService(): LockProvider = provider

    @JvmStatic
    fun isLocked(): Boolean = GlobalContext.getOrNull() != null && provider.getStatus().isLock()

    @JvmStatic
    fun isLockedByType(): Boolean = GlobalContext.getOrNull() != null && provider.getLockInfo().type != LockType.UNLOCK

    fun requestLock(activity: Activity?, isHot: Boolean, timeOutMs: Long) {
        GlobalScope.launch(Dispatchers.Main) {
            val status = withTimeoutOrNull(timeOutMs) { provider.getRemoteLockInfo() }
                ?: LockProvider.LockStatus(LockType.ERROR)
            lockCallback?.invoke(status.isLock(), status.type)
        }
    }
}
