package com.meta.box.data.model.game

import android.os.Parcel
import android.os.Parcelable

/**
 * A video of a game: url plays it, cover is its still picture (the GameCoverInfo url).
 */
data class GameVideoInfo(
    val videoUrl: String? = null,
    override val url: String? = null,
    override val width: Int = 0,
    override val height: Int = 0,
) : GameCoverInfo {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GameVideoInfo> = object : Parcelable.Creator<GameVideoInfo> {
            override fun createFromParcel(source: Parcel): GameVideoInfo {
                return GameVideoInfo(source.readString(), source.readString(), source.readInt(), source.readInt())
            }

            override fun newArray(size: Int): Array<GameVideoInfo?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.videoUrl)
        parcel.writeString(this.url)
        parcel.writeInt(this.width)
        parcel.writeInt(this.height)
    }
}
