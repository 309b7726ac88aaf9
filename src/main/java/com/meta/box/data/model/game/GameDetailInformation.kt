/*
 * Holds one entry shown on a game detail page: an image and optional popup image, a jump target
 * given by jumpType and jumpId, a label, time fields and a weight. It can be passed between
 * Android components either as Serializable or as Parcelable. Entries sort by weight through
 * compareTo. The Parcel round trip only works because createFromParcel reads the fields in exactly
 * the order that writeToParcel writes them.
 */
package com.meta.box.data.model.game

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class GameDetailInformation(
    val effectiveTime: String? = null, //有效期
    val imageUrl: String? = null, //图片
    val isAnyPopup: Boolean = false, //显示方式
    val isTop: Int = 0, //是否置顶
    val jumpId: String? = null, //跳转id
    val jumpType: String? = null, //跳转类型
    val label: String? = null, //标签
    val param1: String? = null,
    val param2: String? = null,
    val popupUrl: String? = null, //弹窗图片
    val time: String? = null, //时间
    val title: String? = null,
    val url: String? = null,
    val weight: Int = 0, //权重
) : Serializable, Parcelable, Comparable<GameDetailInformation> {

    companion object {

        /**
         * Known values for jumpType. Nothing in this class checks jumpType against them, so any
         * other string passes through unchanged.
         */
        const val TYPE_POST = "POST" //帖子
        const val TYPE_GAME_CIRCLE = "GAME_CIRCLE" //游戏圈
        const val TYPE_NO_JUMP = "NO_JUMP" //不跳转
        const val TYPE_WEB_PAGE = "WEB_PAGE" // H5地址

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<GameDetailInformation> =
            object : Parcelable.Creator<GameDetailInformation> {
                override fun createFromParcel(source: Parcel): GameDetailInformation {
                    // The arguments follow constructor order, which matches the write order in
                    // writeToParcel. isAnyPopup is rebuilt from an int, so any nonzero value read
                    // back gives true.
                    return GameDetailInformation(
                        source.readString(),
                        source.readString(),
                        source.readInt() != 0,
                        source.readInt(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readInt()
                    )
                }

                override fun newArray(size: Int): Array<GameDetailInformation?> {
                    return arrayOfNulls(size)
                }

            }
    }

    /**
     * Orders by weight alone. Weights 5 and 3 give 1, and the reverse gives -1. Two entries with
     * equal weight but different titles compare as 0, while the data-class equals still treats
     * them as different.
     */
    override fun compareTo(other: GameDetailInformation): Int {
        return when {
            this.weight > other.weight -> {
                1
            }
            this.weight < other.weight -> {
                -1
            }
            else -> {
                0
            }
        }
    }

    /**
     * Returns 0 because only strings and ints are written, so there are no special contents to
     * report.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.effectiveTime)
        dest.writeString(this.imageUrl)
        // The flag is written as the int 1 or 0 and decoded in createFromParcel with != 0.
        dest.writeInt(if (this.isAnyPopup) 1 else 0)
        dest.writeInt(this.isTop)
        dest.writeString(this.jumpId)
        dest.writeString(this.jumpType)
        dest.writeString(this.label)
        dest.writeString(this.param1)
        dest.writeString(this.param2)
        dest.writeString(this.popupUrl)
        dest.writeString(this.time)
        dest.writeString(this.title)
        dest.writeString(this.url)
        dest.writeInt(this.weight)
    }

}
