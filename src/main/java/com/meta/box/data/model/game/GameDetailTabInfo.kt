/*
 * Describes one tab on a game detail page by name, numeric id and jump URL, and can be passed as
 * Serializable or as Parcelable. Tabs sort by ascending id. The creator reads a string, an int and
 * a string, in the same order that writeToParcel writes them.
 */
package com.meta.box.data.model.game

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class GameDetailTabInfo(
    val name: String? = null,
    val id: Int = 0,
    val jumpUrl: String? = null,
) : Serializable, Parcelable, Comparable<GameDetailTabInfo> {

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<GameDetailTabInfo> =
            object : Parcelable.Creator<GameDetailTabInfo> {
                override fun createFromParcel(source: Parcel): GameDetailTabInfo {
                    return GameDetailTabInfo(
                        source.readString(),
                        source.readInt(),
                        source.readString(),
                    )
                }

                override fun newArray(size: Int): Array<GameDetailTabInfo?> {
                    return arrayOfNulls(size)
                }

            }
    }

    override fun compareTo(other: GameDetailTabInfo): Int {
        // Subtracts the ids to order tabs ascending by id. For example, ids 2 and 5 give -3, so
        // the tab with id 2 sorts first.
        return this.id - other.id
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.name)
        dest.writeInt(this.id)
        dest.writeString(this.jumpUrl)
    }
}
