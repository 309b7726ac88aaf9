/*
 * Reports game crashes from the bridge proxy. It logs the message and stack, then sends an
 * analytics error event tagged with the current game's package and id.
 */
package app.metaverse.bridge

import app.pandora.AnalyticsTracker
import app.pandora.event.EventDescriptor
import app.pandora.event.ErrorType
import com.meta.verse.lib.MetaVerseCore
import timber.log.Timber
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

object CrashCallbackHandler : InvocationHandler {
    override fun invoke(proxy: Any, method: Method, args: Array<Any>): Any {
        // Success yields Unit and any failure, including a non-string first argument, yields an
        // empty string, so the proxy call itself does not throw.
        return runCatching {
            val message = args[0] as String
            // A null or non-string stack is recorded as an empty string.
            val stack = args[1] as? String ?: ""
            Timber.d("%s %s", "META-VERSE::", arrayOf("crash", message, stack).joinToString())
            AnalyticsTracker.newEvent(EventDescriptor(ErrorType.MW_TS_CRASH.name, message)).apply {
                putParam("errorMessage", message)
                putParam("errorStack", stack)
                putParam("packageName", MetaVerseCore.bridge().currentGamePkg())
                putParam("processName", MetaVerseCore.bridge().currentGameId())
                send()
            }
        }.fold(onSuccess = { }, onFailure = { "" })
    }
}
