package app.lock

import app.data.remote.MetaDataApiService
import com.meta.box.function.lock.LockParamsRequest
import com.meta.box.function.lock.LockType
import com.meta.box.data.model.LockConfig
import com.meta.box.data.base.DataResult
import com.tencent.mmkv.MMKV
import app.data.remote.getLockConfig

/**
 * The remote app lock: the last verdict is kept in MMKV so a cold start knows it before the
 * request returns.
 */
class LockProvider(private val repository: MetaDataApiService) {

    data class LockStatus(val type: LockType) {
        fun available(): Boolean = type != LockType.ERROR
        fun isLock(): Boolean = type == LockType.LOCK
    }

    private val kv: MMKV by lazy { MMKV.mmkvWithID(KV_ID, MMKV.SINGLE_PROCESS_MODE)!! }

    private var lockInfo: LockStatus? = null

    fun getStatus(): LockStatus {
        val name = kv.getString(KEY_STATUS, LockType.ERROR.name) ?: LockType.ERROR.name
        return LockStatus(runCatching { LockType.valueOf(name) }.getOrDefault(LockType.ERROR))
    }

    fun getLockInfo(): LockStatus = lockInfo ?: getStatus()

    suspend fun getRemoteLockInfo(): LockStatus = fetchRemoteStatus(this, null)

    private fun save(status: LockStatus) {
        lockInfo = status
        if (status.available()) {
            kv.putString(KEY_STATUS, status.type.name)
        }
    }

    companion object {
        const val KV_ID = "app_lock"
        const val KEY_STATUS = "lock_status"
        const val LOCK_KEY = "app_lock"

        @JvmStatic
        suspend fun fetchRemoteStatus(provider: LockProvider, channelId: String?): LockStatus {
            val result: DataResult<LockConfig> = runCatching {
                provider.repository.getLockConfig(LockParamsRequest(LOCK_KEY, channelId))
            }.getOrElse { DataResult.error(it.message) }
            val type = when {
                !result.isSuccess || result.data == null -> LockType.ERROR
                result.data!!.isLock -> LockType.LOCK
                else -> LockType.UNLOCK
            }
            return LockStatus(type).also { provider.save(it) }
        }
    }
}
