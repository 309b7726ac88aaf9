/*
 * Answers A/B test lookups arriving through a dynamic proxy: the first argument is the key, and
 * the second is a default map that is only logged.
 */
package app.metaverse.bridge

import app.pandora.RemoteConfig
import timber.log.Timber
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

object AbTestCallbackHandler : InvocationHandler {
    override fun invoke(proxy: Any, method: Method, args: Array<Any>): String {
        val key = args[0] as String
        val def = args[1] as Map<*, *>
        return runCatching {
            Timber.d("%s %s", "META-VERSE::", arrayOf("ABTEST", key, def.toString()).joinToString())
            // An empty key yields an empty string, and so does any exception thrown while logging
            // or reading the remote config.
            if (key.isNotEmpty()) RemoteConfig.get(key, "") else ""
        }.getOrElse {
            ""
        }

    }

}
