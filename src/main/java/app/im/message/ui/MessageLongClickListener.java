/*
 * Shows a small popup menu above a long-pressed message view, with copy and resend options. The
 * resend option and its divider are hidden, so only copy is visible. Each option gets the same
 * PopupWindow so it can close the menu before acting.
 */
package app.im.message.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.widget.PopupWindowCompat;

import app.chat.list.ChatMessageAdapter.MessageActionListener;

import com.ly123.tes.mgs.im.R;
import com.ly123.tes.mgs.im.model.UIMessage;
import com.ly123.tes.mgs.metacloud.model.Message;

public final class MessageLongClickListener implements View.OnLongClickListener {
    public final TextMessageProvider host;

    public final View view;

    public final UIMessage message;

    public final MessageActionListener listener;

    public MessageLongClickListener(TextMessageProvider host, View view, UIMessage message, MessageActionListener listener) {
        this.host = host;
        this.view = view;
        this.message = message;
        this.listener = listener;
    }

    @Override
    public final boolean onLongClick(View v) {
        TextMessageProvider host = this.host;
        View view = this.view;
        UIMessage message = this.message;
        MessageActionListener listener = this.listener;

        Context context = view.getContext();
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_message_manager, null, true);

        // -2 is WRAP_CONTENT for both width and height; the final true makes the popup focusable
        // so it takes key and touch focus.
        PopupWindow pw = new PopupWindow(contentView, -2, -2, true);

        // A transparent ColorDrawable gives the popup a background with no visible fill.
        pw.setBackgroundDrawable(new ColorDrawable(0));
        pw.setOutsideTouchable(false);

        TextView tvCopy = (TextView) contentView.findViewById(R.id.tv_message_copy);
        TextView tvReset = (TextView) contentView.findViewById(R.id.tv_message_reset);
        View viewDiver = (View) contentView.findViewById(R.id.view_diver);

        // Converts 75dp to pixels, rounding to nearest: at density 2.0, 75 * 2 + 0.5 = 150.5,
        // which truncates to 150.
        int margin = (int) (75 *
                context.getResources().getDisplayMetrics().density + 0.5f);
        viewDiver.setVisibility(View.GONE);
        tvReset.setVisibility(View.GONE);

        tvCopy.setOnClickListener(new CopyMenuClickListener(pw, host, context, message, listener));
        tvReset.setOnClickListener(new ResetClickListener(pw, host, context, message, listener));

        // A drop-down normally sits below its anchor. Subtracting the view height plus 47dp moves
        // it above the view. For example, height 100 at density 2.0 gives 100 + 94 = 194.
        int yOffset = view.getMeasuredHeight() + (int) (47
                * context.getResources().getDisplayMetrics().density + 0.5f);
        // Sent messages are aligned to the anchor's end edge and shifted left by the margin;
        // received messages sit at the start edge with no horizontal shift.
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            PopupWindowCompat.showAsDropDown(pw, view, -margin, -yOffset, (Gravity.TOP | Gravity.END));
        } else {
            PopupWindowCompat.showAsDropDown(pw, view, 0, -yOffset, Gravity.TOP);
        }
        // Returning true consumes the long press, so no ordinary click fires after it.
        return true;
    }
}
