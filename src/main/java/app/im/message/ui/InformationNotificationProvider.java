/*
 * Renders information notifications as a centred text line with no portrait. createView builds the
 * row and stores a holder in the view's tag, and bindContent reads that holder back to fill in the
 * text. createSpannable produces the plain-text form of the same message.
 */
package app.im.message.ui;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.chat.list.ChatMessageAdapter.MessageActionListener;
import app.chat.list.MessageRenderer;

import com.ly123.tes.mgs.im.R;
import com.ly123.tes.mgs.im.model.ProviderTag;
import com.ly123.tes.mgs.im.model.UIMessage;
import com.ly123.tes.mgs.metacloud.message.InformationNotificationMessage;

/**
 * These flags centre the row and hide the portrait, progress and warning icons; the summary is not
 * prefixed with a sender name.
 */
@ProviderTag(messageContent = InformationNotificationMessage.class, showPortrait = false, centerInHorizontal = true, showSummaryWithName = false, showProgress = false, showWarning = false)
public class InformationNotificationProvider extends MessageRenderer.BaseMessageRenderer<InformationNotificationMessage> {

    @Override
    public View createView(Context context, ViewGroup group) {
        // Inflated with a null parent, so the list decides the layout params when the row is
        // attached.
        View view = LayoutInflater.from(context).inflate(R.layout.imrongyun_item_information_notification_message, null);
        InformationHolder holder = new InformationHolder();
        holder.textView = (TextView) view.findViewById(R.id.rc_msg);
        // LinkMovementMethod lets link spans in the notification text respond to taps.
        holder.textView.setMovementMethod(LinkMovementMethod.getInstance());
        // bindContent casts getTag() to InformationHolder, so any view passed to it must come from
        // this createView.
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindContent(View view, int position, InformationNotificationMessage content, UIMessage message, MessageActionListener messageClickListener) {
        InformationHolder holder = (InformationHolder) view.getTag();
        if (content != null) {
            // The text is set only when the message is non-null and non-empty.
            if (!TextUtils.isEmpty(content.getMessage())) {
                holder.textView.setText(content.getMessage());
            }
        }
    }

    @Override
    public Spannable createSpannable(Context context, InformationNotificationMessage content) {
        Spannable spannable = null;
        // A null or empty message gives a null spannable, not an empty one.
        if (!TextUtils.isEmpty(content.getMessage())) {
            spannable = new SpannableString(content.getMessage());
        }
        return spannable;
    }

    @Override
    public Spannable renderText(InformationNotificationMessage data) {
        // Returns null for every message; this renderer supplies text only through
        // createSpannable.
        return null;
    }

    public static class InformationHolder{
        public TextView textView;
    }
}
