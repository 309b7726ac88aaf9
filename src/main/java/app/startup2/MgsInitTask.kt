/*
 * Initialises the MGS layer once per process. It derives an environment label from the stored base
 * URL, builds MgsRepository on a Retrofit-created MgsApi, and saves the label in the repository's
 * gms store. It then works out the current process name and registers a MetaCloud command listener
 * only when that name equals the package name. MgsInteractor.initialized acts as an atomic guard,
 * so later invocations return before touching the shared MgsInteractor state.
 */
package app.startup2

import android.app.ActivityManager
import android.content.Context
import android.text.TextUtils
import app.account.storage.AppKvStore
import app.mgs.command.CommandListener
import app.mgs.command.MgsInteractor
import app.mgs.repository.MgsApi
import app.mgs.repository.MgsCacheStore
import app.mgs.repository.MgsRepository
import app.startup.launcher.StartupProject
import com.ly123.tes.mgs.metacloud.MetaCloud
import org.koin.core.context.GlobalContext
import retrofit2.Retrofit
import java.io.FileInputStream
import java.nio.charset.StandardCharsets

/**
 * mgs初始化
 */
class MgsInitTask(private val host: StartupProject) : () -> Unit {
    override fun invoke() {
        val retrofit = GlobalContext.get().get<Retrofit>() // http服务
        val appKvStore = GlobalContext.get().get<AppKvStore>()
        // 获取app服务器配置
        val baseUrl = appKvStore.configKv.getString("BASE_URL", null) ?: ""
        // The checks run in order, so a URL containing both "test" and "pre" yields "dev". A
        // missing URL becomes "" and falls through to "online".
        val env: String = when {
            baseUrl.contains("dev") || baseUrl.contains("test") -> "dev"
            baseUrl.contains("pre") -> "pre"
            else -> "online"
        }
        val app = host.application
        // compareAndSet lets only the first caller proceed. The Koin lookups and the env
        // calculation above still run on every call.
        if (!MgsInteractor.initialized.compareAndSet(false, true)) return

        MgsInteractor.application = app
        MgsInteractor.mgsRepository = MgsRepository(
            retrofit.create(MgsApi::class.java),
            MgsCacheStore()
        )

        val store = MgsInteractor.mgsRepository.store
        val gmsStore = store.gmsStore
        gmsStore.putString("key_env", env)

        val am = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // If runningAppProcesses throws or returns null, processName stays null and no listener is
        // registered. The cmdline fallback runs only when the list exists but has no named entry
        // for this pid.
        val processName = runCatching {
            am.runningAppProcesses
        }.getOrNull()?.let { processes ->
            processes.find { process ->
                process.pid == android.os.Process.myPid() && process.processName != null
            }?.processName ?: run {
                // 进程列表中找不到当前进程时，从 cmdline 读取进程名
                var stream: FileInputStream? = null
                try {
                    stream = FileInputStream("/proc/self/cmdline")
                    val bytes = ByteArray(256)
                    var i = 0
                    while (true) {
                        val b = stream.read()
                        // Reading stops at the first NUL byte, which ends the name in cmdline, at
                        // end of stream (-1), or after 256 bytes, so longer names are truncated.
                        if (b <= 0 || i >= 256) {
                            break
                        }
                        bytes[i] = b.toByte()
                        i++
                    }
                    // An empty cmdline gives null rather than an empty name.
                    if (i > 0) {
                        String(bytes, 0, i, StandardCharsets.UTF_8)
                    } else {
                        null
                    }
                } catch (e: Throwable) {
                    // Any read failure is logged and treated as an unknown process name.
                    timber.log.Timber.e(e)
                    null
                } finally {
                    // Close errors are swallowed so they cannot replace the name already computed.
                    runCatching { stream?.close() }
                }
            }
        }

        //监听成员加入、成员信息更新等事件；
        if (TextUtils.equals(processName, app.packageName)) {
            // Only the process whose name equals the package name listens for these four unit
            // commands. An unknown (null) name never matches.
            val commandNameListener = arrayListOf(
                "unit_member_update",
                "unit_member_sync",
                "unit_destroy",
                "unit_info_update"
            )
            val command = CommandListener(commandNameListener)
            MetaCloud.registerCommandMessageListener(command)
        }

        // Reads the env back for the log line. "dev" is only a default for an absent or null
        // value.
        val newEnv = MgsInteractor.mgsRepository.store.gmsStore.getString("key_env", "dev") ?: "dev"
        val log = "mgs biz init ... success -> $newEnv"
        timber.log.Timber.d(log)
    }
}
