/*
 * Carries a cover image URL and its size, supplying the url, width and height properties of
 * GameCoverInfo. It flattens them into a Parcel as url, width, height, and the creator reads them
 * back in that same order.
 */
package com.meta.box.data.model.game

import android.os.Parcel
import android.os.Parcelable

data class GameImageInfo(
    override val url: String? = null,
    override val width: Int = 0,
    override val height: Int = 0
) : GameCoverInfo {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GameImageInfo> = object : Parcelable.Creator<GameImageInfo> {

            override fun createFromParcel(source: Parcel): GameImageInfo {
                // Reads width before height to mirror writeToParcel. Swapping the order on either
                // side would swap the two dimensions.
                return GameImageInfo(
                    source.readString(),
                    source.readInt(),
                    source.readInt(),
                )
            }

            override fun newArray(size: Int): Array<GameImageInfo?> {
                return arrayOfNulls(size)
            }

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.url)
        parcel.writeInt(this.width)
        parcel.writeInt(this.height)
    }
}
