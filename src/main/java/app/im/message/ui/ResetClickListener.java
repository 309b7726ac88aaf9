/*
 * Handles the resend option of the message popup: closes the popup, then passes the underlying
 * Message to the listener's onResendClick.
 */
package app.im.message.ui;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import app.chat.list.ChatMessageAdapter.MessageActionListener;

import com.ly123.tes.mgs.im.model.UIMessage;

public final class ResetClickListener implements View.OnClickListener {
    public final PopupWindow popupWindow;
    public final TextMessageProvider host;
    public final Context context;
    public final UIMessage message;
    public final MessageActionListener listener;

    public ResetClickListener(PopupWindow popupWindow, TextMessageProvider host, Context context, UIMessage message, MessageActionListener listener) {
        this.popupWindow = popupWindow;
        this.host = host;
        this.context = context;
        this.message = message;
        this.listener = listener;
    }

    @Override
    public final void onClick(View it) {
        PopupWindow pw = this.popupWindow;
        UIMessage message = this.message;
        MessageActionListener listener = this.listener;

        // The popup is dismissed before the callback, so it is already closed whatever the
        // listener then does.
        pw.dismiss();
        listener.onResendClick(message.getMessage());
    }
}
