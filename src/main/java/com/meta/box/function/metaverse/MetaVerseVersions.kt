package com.meta.box.function.metaverse

/**
 * The engine versions the server offers: each with its download URL and checksum.
 */
data class MetaVerseVersions(
    val versions: List<Version>? = null,
) {
    data class Version(
        val version: String? = null,
        val url: String? = null,
        val md5: String? = null,
    )
}
