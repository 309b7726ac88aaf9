/*
 * Handles a tap on the copy action of a message popup: it always closes the popup first, then puts
 * the message text on the system clipboard when the content is a text message.
 */
package app.im.message.ui

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.PopupWindow
import app.chat.list.ChatMessageAdapter
import com.ly123.tes.mgs.im.model.UIMessage
import com.ly123.tes.mgs.metacloud.message.RecallNotificationMessage
import com.ly123.tes.mgs.metacloud.message.TextMessage

class CopyMenuClickListener(private val popupWindow: PopupWindow, val messageProvider: TextMessageProvider, val context: Context, val message:UIMessage, val listener:ChatMessageAdapter.MessageActionListener)
    : View.OnClickListener{
    override fun onClick(v: View?) {
        //复制，并且取消弹框
        popupWindow.dismiss()
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Recalled messages and any other content type are skipped, so the clipboard keeps
        // whatever it held before.
        if(message.content !is RecallNotificationMessage && message.content is TextMessage){
            val textMessage = message.content as TextMessage
            clipboard.text = textMessage.content
        }
    }
}
