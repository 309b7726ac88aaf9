package app.pandora.remote

import com.meta.analytics.internal.entity.ConfigResult
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** The suspending calls of [ConfigApi] (declared in Java with their continuation). */
suspend fun ConfigApi.fetchPandoraConf(map: Map<String, Any>): ConfigResult? =
    suspendCoroutineUninterceptedOrReturn { fetchPandoraConf(map, it) }

suspend fun ConfigApi.addNewMemberIntoGroup(map: Map<String, Any>): ConfigResult? =
    suspendCoroutineUninterceptedOrReturn { addNewMemberIntoGroup(map, it) }
