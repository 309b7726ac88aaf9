/*
 * Renders image messages in the chat list. createView inflates the bubble layout and keeps its two
 * views in a holder on the view's tag, and bindContent reads that holder back for each message.
 * Binding shows an upload percentage while a send is running or a failed send can be resent, and
 * only loads the picture and its click handler when no transfer is mid-way. The conversation
 * preview is a fixed string resource, and renderText gives no text at all.
 */
package app.im.message.ui

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.chat.list.ChatMessageAdapter
import app.chat.list.MessageRenderer
import com.ly123.tes.mgs.im.R
import com.ly123.tes.mgs.im.model.ProviderTag
import com.ly123.tes.mgs.im.model.UIMessage
import com.ly123.tes.mgs.im.view.AsyncImageViewNew
import com.ly123.tes.mgs.metacloud.MetaCloud
import com.ly123.tes.mgs.metacloud.message.ImageMessage
import com.ly123.tes.mgs.metacloud.model.Message

@ProviderTag(messageContent = ImageMessage::class, showReadState = false, showWarning = true,showProgress = false)
class ImageMessageProvider : MessageRenderer.BaseMessageRenderer<ImageMessage>() {




    override fun createView(context: Context, parent: ViewGroup): View {
        val layout =
            LayoutInflater.from(context).inflate(R.layout.imrongyun_rc_item_image_message_new, null, false)
        val messageViewHolder = ImageViewHolder()
        messageViewHolder.imageView = layout.findViewById(R.id.rc_chat_img)
        messageViewHolder.progressView = layout.findViewById(R.id.tv_msg)
        // bindContent casts this tag straight back, so every view passed to bindContent must come
        // from createView.
        layout.tag = messageViewHolder
        return layout
    }

    override fun createSpannable(context: Context?, content: ImageMessage): Spannable? {
        return SpannableString(context?.getString(R.string.im_image_content))
    }

    override fun bindContent(
        v: View,
        position: Int,
        content: ImageMessage,
        message: UIMessage,
        listener: ChatMessageAdapter.MessageActionListener
    ) {
        val imageMessage = content
        val messageViewHolder = v.tag as ImageViewHolder
        val progress = message.progress
        val sentStatus = message.sentStatus
        // Example: SENDING at 40 shows "40%"; SENDING at 100 hides the label; FAILED shows its
        // last percentage only when MetaCloud reports that the message needs a resend.
        if ((sentStatus == Message.SentStatus.SENDING && progress<100) || (sentStatus == Message.SentStatus.FAILED && MetaCloud.needResend(message.messageId))) {
            messageViewHolder?.progressView?.text = "$progress%"
            messageViewHolder?.progressView?.visibility = View.VISIBLE
        } else {
            messageViewHolder?.progressView?.visibility = View.GONE
        }

        // Progress from 1 to 99 leaves the image view as it was last bound, so the picture and
        // click listener are set only before an upload starts (0 or less) or after it ends (100 or
        // more).
        if(progress <=0 || progress >= 100) {
            messageViewHolder.imageView?.setCornerRadius(20)
            // The thumbnail URI is preferred; the remote URI is used only when there is no
            // thumbnail, and the local URI is always passed alongside.
            val url = if (imageMessage?.thumUri == null) imageMessage?.remoteUri else imageMessage?.thumUri
            messageViewHolder.imageView?.setResource(v.context, url, imageMessage.localUri)
            messageViewHolder.imageView?.setOnClickListener(ImageClickListener( imageMessage, listener))
        }
    }

    /**
     * Returning null means notifyMessage logs an error and stops whenever this provider is the
     * renderer it finds.
     */
    override fun renderText(content: ImageMessage): Spannable? = null

    class ImageViewHolder {
        var imageView: AsyncImageViewNew? = null
        var progressView: TextView? = null
    }

}
