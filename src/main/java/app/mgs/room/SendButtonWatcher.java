/*
 * Keeps the send button enabled only while the chat input holds non-blank text, rechecking after
 * every edit.
 */
package app.mgs.room;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.meta.box.ui.mgs.expand.MgsRoomTabView;

public final class SendButtonWatcher implements TextWatcher {
    public final MgsRoomTabView roomTab;

    public SendButtonWatcher(MgsRoomTabView roomTab) {
        super();
        this.roomTab = roomTab;
    }

    @Override
    public void afterTextChanged(Editable text) {
        TextView sendButton = this.roomTab.binding.tvSendMessage;

        boolean enabled;
        checkBlank:
        {
            // Reads the input view itself rather than the Editable argument. Whitespace counts as
            // blank, so "  " disables the button while " a" enables it.
            String message = this.roomTab.binding.etMgsMessage.getText().toString();

            if (!kotlin.text.StringsKt.isBlank(message)) {
                enabled = true;
                break checkBlank;
            }

            enabled = false;
        }
        sendButton.setEnabled(enabled);
    }

    /**
     * Only the after-change hook is needed, so the other two callbacks are empty.
     */
    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }
}
