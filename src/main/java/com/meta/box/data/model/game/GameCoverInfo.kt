package com.meta.box.data.model.game

import android.os.Parcelable

/**
 * A picture shown for a game (screenshot or video cover), with its size in pixels.
 */
interface GameCoverInfo : Parcelable {
    val url: String?
    val width: Int
    val height: Int
}
