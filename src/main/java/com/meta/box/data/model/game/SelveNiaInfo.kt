/*
 * Pairs a package name with a mutable paused flag, which starts false.
 */
package com.meta.box.data.model.game

import java.io.Serializable

data class SelveNiaInfo(
    var pkgName: String,
    var isOnPause: Boolean = false
) : Serializable
