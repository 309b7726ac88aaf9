package com.meta.box.data.model.game

import com.meta.box.function.analytics.resid.ResIdBean
import java.io.Serializable

/**
 * What the card and in-and-out game detail pages are opened with.
 */
data class GameDetailArg(
    var id: Long = 0,
    var resid: ResIdBean = ResIdBean(),
    var cdnUrl: String? = null,
    var packageName: String? = null,
    var iconUrl: String? = null,
    var displayName: String? = null,
) : Serializable
