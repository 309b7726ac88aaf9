package com.meta.box.data.model

/**
 * Lock switch for a key: isLock is the server's verdict and params its JSON settings.
 */
data class LockConfig(
    val key: String? = null,
    val isLock: Boolean = false,
    val params: String? = null,
)
