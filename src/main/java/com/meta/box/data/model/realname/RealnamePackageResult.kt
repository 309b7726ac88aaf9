package com.meta.box.data.model.realname

/**
 * Packages the real-name block check looks for: banned ones, and ones whose absence counts.
 */
data class RealnamePackageResult(
    val banPkgList: List<String>? = null,
    val uninstallPkgList: List<String>? = null,
)
