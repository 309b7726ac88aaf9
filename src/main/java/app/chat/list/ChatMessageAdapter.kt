/*
 * Provides the concrete chat-list adapter that MessageListAdapter.getView casts itself to. It
 * holds the context used for inflation and Glide radius math, and the listener handed to renderers
 * and click listeners. It also holds the hideTime flag that row inflation sets.
 */
package app.chat.list

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.view.ViewGroup
import com.ly123.tes.mgs.im.model.UIMessage
import com.ly123.tes.mgs.im.view.ProviderContainerView
import com.ly123.tes.mgs.metacloud.model.Message

class ChatMessageAdapter(
    val context: Context,
    @JvmField var actionListener: MessageActionListener?
) : MessageListAdapter<UIMessage>() {

    /**
     * Set each time a fresh row is inflated, from the layout's default time visibility; when true,
     * getView never fills in or shows timestamps.
     */
    var hideTime = false

    interface MessageActionListener {
        fun onAvatarClick(message: Message?)
        fun onContentClick(position: Int, message: Message?, view: View?)
        fun onLinkClick(link: String?)
        fun onResendClick(message: Message?)
        fun onImagesClick(images: Array<String?>)
    }

    /**
     * Ids are just row positions, so an id follows the slot, not the message, when items are
     * inserted or removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }


    /**
     * Precondition: the view must sit in a FrameLayout, or the cast throws ClassCastException.
     */
    fun setLayoutGravity(view: View, gravity: Int) {
        (view.layoutParams as FrameLayout.LayoutParams).gravity = gravity
    }


    /**
     * Cached row views, stored as the row's tag on inflation and read back when the row is
     * recycled.
     */
    class ViewHolder {
        var leftAvatar: ImageView? = null
        var rightAvatar: ImageView? = null
        var title: TextView? = null
        var content: ProviderContainerView? = null
        var progress: ProgressBar? = null
        var warning: ImageView? = null
        var time: TextView? = null
        var layout: ViewGroup? = null
    }
}
