/*
 * Packs a video item and a list position into a Bundle and rebuilds them from one, so both
 * directions must use the same keys, "videoItem" and "position". toBundle picks Parcelable or
 * Serializable storage by checking VideoItem's type at runtime. fromBundle requires a non-null
 * videoItem but falls back to 0 for a missing position.
 */
package com.meta.box.ui.videofeed

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.meta.box.data.model.video.VideoItem
import java.io.Serializable

data class VideoFragmentArgs(
    val videoItem: VideoItem,
    val position: Int = 0
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type implementing both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(VideoItem::class.java)) {
            result.putParcelable("videoItem", this.videoItem as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(VideoItem::class.java)) {
            result.putSerializable("videoItem", this.videoItem as Serializable)
        } else {
            throw UnsupportedOperationException("${VideoItem::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putInt("position", this.position)
        return result
    }

    /**
     * Mixes both fields so args that differ only in position hash differently; an item hash of 5
     * with position 2 gives 157.
     */
    override fun hashCode(): Int = videoItem.hashCode() * 31 + position

    override fun toString(): String {
        val sb = StringBuilder("VideoFragmentArgs(videoItem=")
        sb.append(videoItem)
        sb.append(", position=")
        sb.append(position)
        sb.append(')')
        return sb.toString()
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VideoFragmentArgs {
            // Set before any read so the stored item's class resolves through this class's loader.
            bundle.classLoader = VideoFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("videoItem")) {
                throw IllegalArgumentException("Required argument \"videoItem\" is missing and does not have an android:defaultValue")
            } else if (!Parcelable::class.java.isAssignableFrom(VideoItem::class.java) && !Serializable::class.java.isAssignableFrom(
                    VideoItem::class.java
                )
            ) {
                throw UnsupportedOperationException("${VideoItem::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            } else {
                // The cast is nullable, so a key present with a null value reaches the check below
                // instead of failing here.
                val videoItem = bundle.get("videoItem") as VideoItem?
                if (videoItem == null) {
                    throw IllegalArgumentException("Argument \"videoItem\" is marked as non-null but was passed a null value.")
                } else {
                    return VideoFragmentArgs(
                        videoItem = videoItem,
                        position = if (bundle.containsKey("position")) {
                            bundle.getInt("position")
                        } else {
                            // Matches the constructor's default, keeping a missing position equal
                            // to 0.
                            0
                        }
                    )
                }
            }
        }
    }
}
