package app.interceptor

import com.meta.box.data.model.interceptor.PlayGameInterceptor
import timber.log.Timber
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The checks a game launch goes through: the registered interceptors run by priority, the lowest value first;
 * the first one that intercepts ends the run, and its message (if any) is what the player is told.
 */
object InterceptorController {
    val interceptors: MutableList<PlayGameInterceptor> = CopyOnWriteArrayList()

    /**
     * first: the launch is blocked; second: the message for the player.
     */
    suspend fun intercept(packageName: String, gameId: String): Pair<Boolean, String?> =
        runInterceptors(this, packageName, gameId)

    suspend fun onPlayGameIntercepted(packageName: String, gameId: String): Pair<Boolean, String?> =
        intercept(packageName, gameId)

    @JvmStatic
    suspend fun runInterceptors(controller: InterceptorController, packageName: String?, gameId: String?): Pair<Boolean, String?> {
        for (entry in controller.interceptors.sortedBy { it.priority }) {
            val result = runCatching { entry.interceptor.onIntercept(packageName.orEmpty(), gameId.orEmpty()) }
                .onFailure { Timber.w(it, "interceptor %s failed", entry.name) }
                .getOrNull() ?: continue
            if (result.first) {
                Timber.i("launch of %s intercepted by %s", packageName, entry.name)
                return result
            }
        }
        return false to null
    }
}
