package com.meta.box.data.model

/**
 * A web page the server may override by code: its title and URL. isTrue tells whether the server
 * entry is in force.
 */
data class H5PageConfigItem @JvmOverloads constructor(
    val code: Long,
    val title: String? = null,
    val url: String? = null,
    val isTrue: Boolean = true,
)
