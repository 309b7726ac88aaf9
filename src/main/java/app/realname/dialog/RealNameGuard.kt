/*
 * Keeps the user's real-name age current and opens URLs in MainActivity. refreshRealNameInfo
 * fetches the age remotely; on success it stores the age and clears the "update_real_name_info"
 * flag. On failure it retries while that flag is set, limited by a shared counter. onEvent does
 * the same store-and-clear for an EventBus RealNameUpdateEvent, after logging the process type and
 * the name read from /proc/self/cmdline. All stores are resolved lazily from Koin.
 */
package app.realname.dialog

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import app.data.remote.MetaDataApiService
import app.data.remote.getRealNameAutoInfo
import app.interactor.AccountInteractor
import app.account.storage.AppKvStore
import app.startup.StartupInstance
import com.meta.box.data.model.event.RealNameUpdateEvent
import com.meta.box.ui.main.MainActivity
import java.io.FileInputStream
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

/**
 * 实名认证信息：刷新年龄，接收实名更新事件
 */
object RealNameGuard {

    /** The name the Java click handlers use for this object. */
    @JvmField
    val instance = this

    @JvmField
    var application: Application? = null

    private val ageStore: AccountInteractor by lazy {
        GlobalContext.get().get<AccountInteractor>()
    }

    private val settingsStore: AppKvStore by lazy {
        GlobalContext.get().get<AppKvStore>()
    }

    private val realNameRepository: MetaDataApiService by lazy {
        GlobalContext.get().get<MetaDataApiService>()
    }

    /**
     * Counts failed refreshes for the object's lifetime and is not reset here, so once it reaches
     * 3, failures no longer retry.
     */
    private var refreshRetryCount = 0

    /**
     * 获取实名制信息
     */
    fun refreshRealNameInfo() {
        // Guests get no fetch at all.
        if (ageStore.isCurrentGuest()) {
            return
        }
        // Each call starts a new MainScope coroutine, so the caller returns before any result
        // arrives.
        MainScope().launch {
            val it =
                realNameRepository.getRealNameAutoInfo()

            // Both a failed call and a response without an age count as failure.
            if (!it.isSuccess || it.data?.age == null) {
                val isNeedUpdate =
                    settingsStore.idCardStore.kv.getBoolean("update_real_name_info", false)
                timber.log.Timber.tag("update_real_name_info").d("isNeedUpdate: $isNeedUpdate")
                // Failures seen with the count at 0, 1 and 2 each launch one more call, and the
                // count rises right after. From 3 on, no retry happens even while the flag stays
                // true.
                if (isNeedUpdate && refreshRetryCount < 3) {
                    refreshRealNameInfo()
                }
                refreshRetryCount++
            } else {
                // On success the age is stored as an Int and the flag is cleared, so later
                // failures do not retry until the flag is set again.
                it.data?.age?.let { age ->
                    ageStore.updateRealNameAge(age.toInt())
                    val taskStore = settingsStore.idCardStore
                    timber.log.Timber.tag("update_real_name_info").d("resetUpdateStatus")
                    taskStore.kv.putBoolean("update_real_name_info", false)
                }
            }
        }
    }

    /**
     * Starts MainActivity with jump action 4, the URL, an optional title and the originating game
     * package; does nothing while application is null.
     */
    fun openUrlInGame(fromGamePackageName: String?, url: String, title: String?) {
        application?.let { context: Context ->
            val intent = Intent(application!!, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            if (context !is Activity) {
                // 非 Activity 的 context 启动页面需要新任务栈
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(
                "KEY_JUMP_ACTION",
                4
            )
            intent.putExtra("KEY_URL", url)
            intent.putExtra(
                "KEY_FROM_GAME_PACKAGE_NAME",
                fromGamePackageName
            )

            intent.putExtra("KEY_TITLE", title)
            context.startActivity(intent)
        }
    }

    /**
     * 实名认证信息更新
     */
    @org.greenrobot.eventbus.Subscribe
    fun onEvent(event: RealNameUpdateEvent) {
        // Throws IllegalStateException if StartupInstance is unset; the process type only feeds
        // the log line below.
        val processType = checkNotNull(StartupInstance.instance) {
            "startup has not been started"
        }.getProcessType()
        // 读取当前进程名
        var processName: String? = null
        var cmdlineStream: FileInputStream? = null
        try {
            // Reads one byte at a time until a NUL byte, end of file or 256 bytes, so processName
            // is the first command-line argument, cut at 256 bytes.
            cmdlineStream = FileInputStream("/proc/self/cmdline")
            val cmdlineBytes = ByteArray(256)
            var length = 0
            while (true) {
                val read = cmdlineStream.read()
                if (read <= 0 || length >= 256) {
                    break
                }
                cmdlineBytes[length] = read.toByte()
                length++
            }
            // An empty read leaves processName null; failures are only logged, and close errors
            // are ignored.
            if (length > 0) {
                processName = String(cmdlineBytes, 0, length, StandardCharsets.UTF_8)
            }
        } catch (e: Throwable) {
            timber.log.Timber.e(e)
        } finally {
            cmdlineStream?.let { stream ->
                runCatching { stream.close() }
            }
        }
        timber.log.Timber.i(
            "收到实名认证变化: %s , 进程: %s，" +
                    " 当前进程: %s", event.age, processType,
            processName
        )

        //年龄更新
        ageStore.updateRealNameAge(event.age)
        //清除待更新标志
        val taskStore = settingsStore.idCardStore
        timber.log.Timber.tag("update_real_name_info").d("resetUpdateStatus")
        // Has the same effect as a successful refresh: the age is stored and the pending-update
        // flag is cleared.
        taskStore.kv.putBoolean("update_real_name_info", false)
    }
}
