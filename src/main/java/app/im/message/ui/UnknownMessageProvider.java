/*
 * Renders any message type the app cannot show as a centred row with a fixed localized placeholder
 * text. It reuses the information notification layout, keeps a holder in the view's tag, and
 * ignores the message content.
 */
package app.im.message.ui;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.chat.list.ChatMessageAdapter.MessageActionListener;
import app.chat.list.MessageRenderer;

import com.ly123.tes.mgs.im.R;
import com.ly123.tes.mgs.im.model.ProviderTag;
import com.ly123.tes.mgs.im.model.UIMessage;
import com.ly123.tes.mgs.metacloud.message.UnknownMessage;
import com.ly123.tes.mgs.metacloud.model.MessageContent;

@ProviderTag(messageContent = UnknownMessage.class, showPortrait = false, centerInHorizontal = true, showWarning = false, showSummaryWithName = false)
public class UnknownMessageProvider extends MessageRenderer.BaseMessageRenderer<MessageContent> {

    @Override
    public View createView(Context context, ViewGroup list) {
        // Same layout and rc_msg text view as information notifications, but with no link movement
        // method set.
        View view = LayoutInflater.from(context).inflate(R.layout.imrongyun_item_information_notification_message, null);
        UnknownHolder holder = new UnknownHolder();
        holder.textView = (TextView) view.findViewById(R.id.rc_msg);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindContent(View v, int position, MessageContent content, UIMessage message, MessageActionListener messageClickListener) {
        // Expects a view built by this createView, since the tag is cast to UnknownHolder.
        UnknownHolder holder = (UnknownHolder) v.getTag();
        // The content is never read, so every unknown message shows the same string.
        holder.textView.setText(v.getContext().getString(R.string.imrongyun_rc_message_unknown));
    }

    @Override
    public Spannable createSpannable(Context context, MessageContent content) {
        // The spannable uses the same placeholder string, so summaries match the row text.
        return new SpannableString(context.getResources().getString(R.string.imrongyun_rc_message_unknown));
    }

    @Override
    public Spannable renderText(MessageContent data) {
        // Always null; text for this type comes from createSpannable.
        return null;
    }

    public static class UnknownHolder {
        public TextView textView;
    }
}
