/*
 * Click handler bound to one chat list row. It captures the adapter, row position, message and
 * content view when the row is bound, and on click it forwards them to the adapter's action
 * listener as a content click.
 */
package app.chat.list;

import android.view.View;

import com.ly123.tes.mgs.im.model.UIMessage;

public final class ItemClickListener implements View.OnClickListener {

    public final ChatMessageAdapter adapter;

    public final int position;

    public final UIMessage message;

    public final View contentView;

    public ItemClickListener(ChatMessageAdapter chatMessageAdapter, int i, UIMessage uIMessage, View view) {
        this.adapter = chatMessageAdapter;
        this.position = i;
        this.message = uIMessage;
        this.contentView = view;
    }

    @Override
    public final void onClick(View view) {
        ChatMessageAdapter adapter = this.adapter;
        int i = this.position;
        UIMessage uIMessage = this.message;
        View view2 = this.contentView;
        ChatMessageAdapter.MessageActionListener listener = adapter.actionListener;
        // The listener is read at click time, so one set after binding is still reached. A null
        // UIMessage is passed on as a null inner message.
        if (listener != null) {
            listener.onContentClick(i, uIMessage == null ? null : uIMessage.getMessage(), view2);
        }
    }
}
