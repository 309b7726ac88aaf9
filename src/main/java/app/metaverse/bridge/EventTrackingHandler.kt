/*
 * Receives analytics calls through a Java dynamic proxy, logs each one, and sends it to
 * AnalyticsTracker under the given game id with extra parameters added.
 */
package app.metaverse.bridge

import app.pandora.AnalyticsTracker
import app.pandora.event.EventDescriptor
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

/**
 * 事件传递处理
 */
object EventTrackingHandler : InvocationHandler {

    /**
     * args 依次为: gameId、事件名、事件参数
     */
    override fun invoke(proxy: Any, method: Method, args: Array<out Any?>): Any {
        val gameId = args[0] as String
        val event = args[1] as String
        val parameter = args[2] as Map<String, Any>
        // The casts above run outside this block, so a wrong argument type throws to the caller,
        // while errors from logging or sending are caught and the Result itself is returned.
        return kotlin.runCatching {
            timber.log.Timber.d(
                "%s %s",
                "META-VERSE::",
                arrayOf<Any?>("EVENT", gameId, event, parameter.toString()).joinToString()
            )
            if (gameId.isNotEmpty()) {
                // Works on a new copy, so the caller's map is never changed.
                val convertParam = mutableMapOf<String, Any?>().apply {
                    putAll(parameter)
                    MetaVerseBootstrap.fillAnalyticsParams(this)
                }
                val eventBuilder = AnalyticsTracker.newEvent(EventDescriptor(gameId, event))
                eventBuilder.putParams(convertParam)
                eventBuilder.send()
            }
        }
    }

}
