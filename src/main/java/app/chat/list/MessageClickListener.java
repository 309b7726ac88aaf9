/*
 * Click handler that passes the sender id of a captured chat message to the adapter's action
 * listener as a link click.
 */
package app.chat.list;

import android.view.View;

import com.ly123.tes.mgs.im.model.UIMessage;

public final class MessageClickListener implements View.OnClickListener {

    public final UIMessage message;

    public final ChatMessageAdapter adapter;

    public MessageClickListener(UIMessage uIMessage, ChatMessageAdapter chatMessageAdapter) {
        this.message = uIMessage;
        this.adapter = chatMessageAdapter;
    }

    @Override
    public final void onClick(View view) {
        UIMessage data = this.message;
        ChatMessageAdapter adapter = this.adapter;
        if (data != null) {
            String senderUserId = data.getSenderUserId();
            // Nothing is sent when the message or its sender id is null, so onLinkClick never
            // receives null from here.
            if (senderUserId == null) {
                return;
            }
            ChatMessageAdapter.MessageActionListener messageActionListener = adapter.actionListener;
            if (messageActionListener != null) {
                messageActionListener.onLinkClick(senderUserId);
            }
        }
    }
}
