package com.meta.box.data.model.domain

/**
 * Host groups from the server: each main base URL with the mirror URLs that may stand in for it.
 */
data class DomainNameResult(
    val hosts: Map<String, List<String>> = emptyMap(),
    val versionCode: Int = 0,
)
