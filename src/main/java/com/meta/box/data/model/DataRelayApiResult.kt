package com.meta.box.data.model

/**
 * The server's relayed deep link: scheme is parsed like an incoming link, info as DataRelayInfo.
 */
data class DataRelayApiResult(
    val scheme: String? = null,
    val info: DataRelayInfo? = null,
)
