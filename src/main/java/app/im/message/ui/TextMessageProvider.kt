/*
 * Renders plain text messages as chat bubbles and builds their short previews. createView inflates
 * the layout and stores a holder on its tag; bindContent reads that holder back, picks a right or
 * left bubble and a text colour from the message direction, and attaches a long-press listener
 * that is handed this provider, the item view and the message. createSpannable gives the list
 * preview: a fixed string for self-destructing messages, otherwise the text cut to at most 100
 * characters.
 */
package app.im.message.ui

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.chat.list.ChatMessageAdapter
import app.chat.list.MessageRenderer
import com.ly123.tes.mgs.im.R
import com.ly123.tes.mgs.im.model.ProviderTag
import com.ly123.tes.mgs.im.model.UIMessage
import com.ly123.tes.mgs.im.view.AutoLinkTextView
import com.ly123.tes.mgs.metacloud.message.TextMessage
import com.ly123.tes.mgs.metacloud.model.Message

/**
 * 文本消息
 */
@ProviderTag(messageContent = TextMessage::class, showReadState = false, showWarning = true)
class TextMessageProvider : MessageRenderer.BaseMessageRenderer<TextMessage>() {

    override fun createView(context: Context, parent: ViewGroup): View {
        val layout = LayoutInflater.from(context).inflate(R.layout.rc_item_destruct_text_message, null)
        val messageViewHolder = TextViewHolder()
        messageViewHolder.textView = layout.findViewById<View>(R.id.tv_message) as AutoLinkTextView
        layout.tag = messageViewHolder
        return layout
    }

    override fun renderText(content: TextMessage): Spannable? = null

    override fun bindContent(
        v: View,
        position: Int,
        content: TextMessage,
        message: UIMessage,
        listener: ChatMessageAdapter.MessageActionListener
    ) {
        val textMessage = content
        // The cast assumes the view was built by createView; a view from another layout would
        // throw here, outside the try below.
        val messageViewHolder = v.tag as TextViewHolder
        //是否是自己发的消息
        val isMe = message.messageDirection == Message.MessageDirection.SEND

        if (isMe) {//自己发的，右侧气泡背景
            messageViewHolder.textView?.setBackgroundResource(R.drawable.imrongyun_rc_ic_bubble_right_new)
        } else { //接收的消息
            messageViewHolder.textView?.setBackgroundResource(R.drawable.imrongyun_rc_ic_bubble_left_new)
        }

        // Any exception while setting text, colour or listeners is printed and swallowed, so a
        // failing message leaves its bubble partly bound instead of breaking the list.
        try {
            val contentText = textMessage.content
            messageViewHolder.textView?.text = contentText
            //自己发的消息显示白色的字，接收的消息显示深灰色的
            if (message.messageDirection == Message.MessageDirection.SEND) {
                messageViewHolder.textView?.setTextColor(Color.parseColor("#FFFFFF"))
            } else {
                messageViewHolder.textView?.setTextColor(Color.parseColor("#282828"))
            }

            // The listener gets the whole item view v, not only the text view, together with this
            // provider.
            messageViewHolder.textView?.setOnLongClickListener(MessageLongClickListener(this, v, message, listener))
            messageViewHolder.textView?.stripUnderlines()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun createSpannable(context: Context?, content: TextMessage): Spannable? {
        val textMessage = content
        // Self-destructing messages never expose their text in the preview.
        if (textMessage.isDestruct) {
            return SpannableString(context?.getString(R.string.rc_message_content_burn))
        } else {
            return try {
                val inspection = textMessage.content
                // Example: a 250-character message becomes its first 100 characters, while one of
                // exactly 100 characters is kept whole.
                if (inspection != null && inspection.length > 100) {
                    SpannableString(if (null == context) null else inspection.subSequence(0, 100))
                } else SpannableString(if (null == context) null else inspection)
            } catch (e: Exception) {
                // Any failure while building the preview makes it null.
                null
            }
        }
    }

    class TextViewHolder {
        var textView: AutoLinkTextView? = null

    }

}
